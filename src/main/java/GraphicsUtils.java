import java.awt.Graphics;
import java.io.IOException;
import java.io.Reader;

///////////////////////////////////////////////////////////////////////
//	GraphicsUtils
//	
public class GraphicsUtils
{
// methods

	/**
	 *	Closes a reader; does nothing for <code>null</code> and 
	 *	ignores an <code>IOException</code>.
	 */
	public static void closeQuietly(Reader in)
	{	if (in != null)
		{	try { in.close(); }
			catch (IOException e) {}
		}
	}

	/**
	 *	Draws the outline of a rectangle in the current colour.
	 */
	public static void drawOutline(int x, int y, int width, int height, 
		Graphics surface)
	{	surface.drawRect(x, y, width, height);
	}
}
