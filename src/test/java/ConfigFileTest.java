/*
 * Each test writes a text into a temporary folder, loads it by the folder's URL and the file name,
 * and reads values back by name, by section or as lines.
 */
import static org.junit.Assert.*;

import java.io.File;
import java.io.FileWriter;
import java.net.URL;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

///////////////////////////////////////////////////////////////////////
//	ConfigFileTest: comments, sections of names and values, of plain 
//	lines, empty ones, and files without headers
//	
public class ConfigFileTest
{	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Closing the writer puts the text on disk before it is loaded; the folder is returned rather
	 * than the file, because load takes a base and a name.
	 */
	private URL write(String name, String text) throws Exception
	{	File file = folder.newFile(name);
		FileWriter out = new FileWriter(file);
		out.write(text);
		out.close();
		return folder.getRoot().toURI().toURL();
	}

	/**
	 * The header [Names] is found as names, the commented colour line yields nothing, size=51 is
	 * read without spaces, and the blank line adds no entry. A section of names gives no line
	 * array, a section of lines gives no map, and the empty section gives neither.
	 */
	@Test
	public void readsSectionsOfNamesLinesAndNothing() throws Exception
	{	URL base = write("test.cfg", "# colour = red\n[Names]\nsheet = cards.png\n" + 
			"size=51\n\n[lines]\nfirst line\nsecond line\n[empty]\n");
		ConfigFile config = new ConfigFile();
		assertTrue(config.load(base, "test.cfg"));

		assertEquals(3, config.getSectionCount());
		assertEquals("cards.png", config.getString("sheet"));
		assertNull(config.getString("colour"));
		assertEquals("51", config.getStringIn("names", "size"));
		assertEquals(2, config.getSection("names").size());
		assertArrayEquals(new String[] {"first line", "second line"}, 
			config.getStringArray("lines"));
		assertNull(config.getStringArray("names"));
		assertNull(config.getSection("lines"));
		assertNull(config.getSection("empty"));
		assertNull(config.getStringArray("empty"));
	}

	@Test
	public void readsNamesWithoutHeaders() throws Exception
	{	URL base = write("plain.cfg", "# no header\nsheet = cards.png\n");
		ConfigFile config = new ConfigFile();
		// Passing false to loadFrom reads a file that has no header at all.
		assertTrue(config.loadFrom(base, "plain.cfg", false));
		assertEquals("cards.png", config.getString("sheet"));
	}

	@Test
	public void readsNamesBeforeTheFirstHeader() throws Exception
	{	URL base = write("early.cfg", "sheet = cards.png\n[size]\nwidth = 51\n");
		ConfigFile config = new ConfigFile();
		assertTrue(config.load(base, "early.cfg"));
		assertEquals("cards.png", config.getString("sheet"));
		assertEquals("51", config.getStringIn("size", "width"));
	}

	/**
	 * A file that cannot be found makes load return false.
	 */
	@Test
	public void missingFileGivesFalse() throws Exception
	{	URL base = folder.getRoot().toURI().toURL();
		assertFalse(new ConfigFile().load(base, "missing.cfg"));
	}
}
