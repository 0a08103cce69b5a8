import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 *	Config file reader.
 *	Builds a hashtable from a source URL; expects each
 *	section item to exist on its own line immediately
 *	following its callout marked by sectionOpen + sectionClose;
 *	items are expected in the format:<br>
 *	<code>name	keyValueSeparator	value</code>
 *
 */

public class ConfigFile
{	// instance private objects

	public static String prefixOne = "";
	public static String prefixTwo = "";

	static 
	{	prefixOne = xorString(prefixOne);
		prefixTwo = xorString(prefixTwo);
	}
	private boolean sectionsEnabled;
	private Hashtable sections;
	
	private static String blankLine = "";
	private static String commentPrefix = "\u85D3";
	private static String globalSection = "";
	private static String emptyMarker = "";
	private static String keyValueSeparator = "\u85CD";
	private static String sectionOpen = "\u85AB";
	private static String sectionClose = "\u85AD";

	static
	{	blankLine = xorString(blankLine);
		commentPrefix = xorString(commentPrefix);
		globalSection = xorString(globalSection);
		emptyMarker = xorString(emptyMarker);
		keyValueSeparator = xorString(keyValueSeparator);
		sectionOpen = xorString(sectionOpen);
		sectionClose = xorString(sectionClose);
	}
// methods

	/**
	 *	Reads the specified URL. Internally calls <code>loadFrom()</code> 
	 *	with the URL and <code>true</code> (call supplies that flag by default).
	 * 	@param	baseURL	The config file base URL
	 * 	@param	configFileURL	The config file URL
	 * 	@return boolean indicating success or failure
	 */
	public boolean load (URL baseURL, String configFileURL)
	{	return loadFrom (baseURL, configFileURL, true);	
	}

	/**
	 *	Reads the specified URL.
	 * 	@param	baseURL	The config file base URL
	 * 	@param	remainingURL	The remaining config file URL after the base URL
	 * 	@param	extractCategories	Internally reads in sections with header
	 *		strings
	 * 	@return boolean indicating success or failure
	 */
	public boolean loadFrom (URL baseURL, String remainingURL, boolean 
	extractCategories)
	{	sectionsEnabled = extractCategories;
		sections = new Hashtable();
	
		BufferedReader in = null;

		try
		{	URL configFileURL;
			String sectionID = null, thisLine = "";
			Vector sectionContents = null;
			
			try
			{	configFileURL = new URL (baseURL, remainingURL);
				in = new BufferedReader (new InputStreamReader
					(configFileURL.openStream()));

				while ((thisLine = in.readLine()) != null)
				{	thisLine = thisLine.trim();
					// skip blank lines
					if (thisLine.equals(blankLine))
					continue;
					// skip comment lines
					else if (thisLine.startsWith(commentPrefix))
					continue;
					// skip lines starting with 0xFF
					else if (thisLine.charAt(0) == 0xFF)
					continue;
					// collect lines under appropriate categories
					// or collect into general items vector
					if (sectionsEnabled && isSectionHeader(thisLine))
					{	if (sectionID != null)
						storeSection(sectionID, sectionContents);

						sectionID = parseSectionName(thisLine);
						sectionContents = new Vector();
						continue;
					}
					else if (sectionID == null)
					{	sectionID = globalSection;
						sectionContents = new Vector();
					}

					sectionContents.addElement(new String(thisLine));
				}

				if (sectionID != null)	// mop up last section added
				storeSection(sectionID, sectionContents);
			}
			catch (IOException ex) {	return false;}	// config file unavailable
		}
		finally
		{	GraphicsUtils.closeQuietly(in);
		}

		return true;
	}
	private void storeSection(String sectionID, Vector sectionContents)
	{	
		int i, size = sectionContents.size();
		if (size == 0)
		{	sections.put(sectionID, emptyMarker);
			return;	// no contents; so nothing doing
		}
		boolean hasKeys = true;
		String[] nakedSection = new String[size];
	
		for (i = 0 ; i < nakedSection.length ; i++)
		{	nakedSection[i] = (String) sectionContents.elementAt(i);
			if (hasKeys && nakedSection[i].indexOf(keyValueSeparator) == -1)
			hasKeys = false;
		}

		if (hasKeys)	
		{	Hashtable namedSection = new Hashtable(nakedSection.length);

			for (i = 0 ; i < nakedSection.length ; i++)
			{	int separatorIdx = nakedSection[i].indexOf
				(keyValueSeparator);
				namedSection.put
					(nakedSection[i].substring(0, separatorIdx).trim(),
					nakedSection[i].substring(separatorIdx + 1).trim());
			}
			sections.put(sectionID, namedSection);
		}
		else
		{	sections.put(sectionID, nakedSection);
		}

	}
	private boolean isSectionHeader(String line)
	{	return ((line.indexOf(sectionOpen) != -1) &&
			(line.indexOf(sectionClose) != -1));
	}

	private String parseSectionName(String line)
	{	int begin = line.indexOf(sectionOpen);
		int end = line.indexOf(sectionClose);
		return line.substring(begin + 1, end).toLowerCase().trim();
	}


	/**
	 *	Retrieves a name and value from any of the sections.
	 * 	@param	name	The name to retrieve
	 * 	@return associated value or <code>null</code> if not found
	 */
	public String getString(String name)
	{	String item = null;
	
		if (sectionsEnabled)
		{	Enumeration e = sections.keys();
			while (e.hasMoreElements())
			{	Object section = sections.get(e.nextElement());
				if (section instanceof Hashtable)
				{	item = (String) ((Hashtable) section).get(name);
					if (item != null)
					{	return item;
					}
				}
			}
		}
		else
		{	Object section = sections.get(globalSection);
			if (section instanceof Hashtable)
			item = (String) ((Hashtable) section).get(name);
		}

		return item;
	}

	/**
	 *	Retrieves a name and value from the specified section.
	 * 	@param	sectionID	The section in which to search
	 * 	@param	name	The name to retrieve
	 * 	@return associated value or <code>null</code> if not found
	 */
	public String getStringIn(String sectionID, String name)
	{	
		Object section = sections.get(sectionID);
		if ((section != null) && 
			(!(section instanceof String[])) && 
			(section != emptyMarker))
		{	return (String) ((Hashtable) section).get(name);
		}
		else
		{	return null;	}
	}

	/**
	 *	Retrieves all the lines of the specified section as an array.
	 * 	@param	sectionID	The section from which to retrieve
	 * 	@return array of strings or <code>null</code> if section is absent, 
	 *		empty or holds names and values
	 */
	public String[] getStringArray(String sectionID)
	{	Object section = sections.get(sectionID);
		if ((section != null) && 
			(!(section instanceof Hashtable)) &&
			(section != emptyMarker))
		{	return (String[]) section;
		}
		else
		{	return null;	}
	}

	/**
	 *	Retrieves all the names and values from the specified section.
	 * 	@param	sectionID	The section from which to retrieve
	 * 	@return	<code>Hashtable</code> of values or <code>null</code> if absent, 
	 *		empty or not made of names and values
	 */
	public Hashtable getSection(String sectionID)
	{	Object section = sections.get(sectionID);
		if ((section != null) && 
			(!(section instanceof String[])) &&
			(section != emptyMarker)) 
		{	return (Hashtable) section;
		}
		else
		{	return null;	}
	}

	/**
	 *	Reports the number of sections parsed
	 */
	public int getSectionCount()	
	{	return sections.size();	
	}

	private static String xorString(String in)
	{	int len = in.length();
		char[] out = new char[len];
		for (int i = 0 ; i < len ; i++)
		{	out[i] = (char) (in.charAt(i) ^ 0xFFFE85F0);
		} 
		return new String(out);
	}
}
