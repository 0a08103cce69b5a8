import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;

/**
 *	Main set of card images.
 *<p>	Constructed with the source <code>Image</code>, two optional-part 
 *	flags, the card size and the <code>Component</code> used to create 
 *	the images.
 *<p>
 *	Expected <code>Image</code> layout:
 *<pre style="padding: 5px; background-color: lightgrey; width: 100%; 
 *	border: 1px solid grey; margin-left: 10px;">
 *		card img 	@	0, 16 (51x66)
 *		card over 	@	51, 16 (51x66, optional)
 *		face pictures 	@	3x1 0, 82 (31x48 )
 *		extra picture 	@	94, 83 (31x48, optional)
 *		toprank 	@	0, 0 (7x8 13x1)
 *		bottomrank 	@	0, 8 (7x8 13x1)
 *		suit symbols 	@	102, 16 (15x15 1x4)</pre>
 *<p>	Expected layout of the suit icons:
 *<pre style="padding: 5px; background-color: lightgrey; width: 100%; 
 *	border: 1px solid grey; margin-left: 10px;">
 *		club icons 		@	3, 39 (9x9 4x1)
 *		heart icons 	@	3, 29 (9x9 4x1)
 *		spade icons 	@	3, 19 (9x9 4x1)
 *		diamond icons 	@	3, 49 (9x9 4x1)</pre>
 *
 */

public class CardImageSet extends BaseCardImages
{	// instance objects
	private int[] layoutFlags = {1, 2};

// constructors

	public CardImageSet (Image source, Dimension size, Component comp)
	{	super (source, false, false, size, comp);
	}

	public CardImageSet (Image source, boolean alternateFaces, 
		boolean alternateBacks, Dimension size, Component comp)
	{	super (source, alternateFaces, alternateBacks, size, comp);
	}
//	protected methods

	protected void loadImages()
	{	spadeIcons = sliceImages(3, 19, 9, 9, 4, 1);
		heartIcons = sliceImages(3, 29, 9, 9, 4, 1);
		clubIcons = sliceImages(3, 39, 9, 9, 4, 1);
		diamondIcons = sliceImages(3, 49, 9, 9, 4, 1);
		topRankGlyphs = sliceImages(0, 0, 7, 8, 13, 1);
		bottomRankGlyphs = sliceImages(0, 8, 7, 8, 13, 1);
		suitSymbols = sliceImages(102, 16, 15, 15, 1, 4);
		faceCards = sliceImages(0, 82, 31, 48, 3, 1);
		cardBackground = sliceImages(0, 16, 51, 66, 1, 1);
		if (hasAlternateBack)
		alternateBack = sliceImages(51, 16, 51, 66, 1, 1);
		if (hasAlternateFaces)
		alternateJoker = sliceImages(94, 83, 31, 48, 1, 1);
	}
}
