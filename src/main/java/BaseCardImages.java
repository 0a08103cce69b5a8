/*
 * Slices one source image into sub-images and paints complete card faces from them. The
 * constructor stores its settings and the image's producer, then calls the subclass's loadImages,
 * which fills the icon, glyph, face, symbol and background arrays by calling sliceImages.
 * loadImages runs inside the superclass constructor, so any field initialisers in the subclass
 * have not run yet when it is called. getCornerImages then builds 13 faces per suit through
 * buildFaceSet and drawCard, and those read the arrays that loadImages filled, so loading must
 * finish first.
 */
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.image.CropImageFilter;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageProducer;

/**
 *	Card image(s). Builds the card images of a deck. Construct with 
 *	an <code>Image</code> containing the card visuals. The relevant 
 *	<code>Images</code> are extracted and an <code>Image</code> created 
 *	for each card.
 *
 */

public abstract class BaseCardImages
{	// instance objects
	/**
	 * Holds one bit mask per pip card, indexed by cardID-1 in drawCard. Each tested bit there
	 * draws one pip at one fixed column and row.
	 */
	int[] pipFlags = {0x1100, 0x1500, 0x82082, 0x82482, 0x92092, 
		0x92292, 0x92A92, 0xAA4AA, 0xAAAAA};
	boolean hasAlternateFaces, hasAlternateBack;
	Component component;
	/**
	 * Every crop in sliceImages filters this same producer, so the source Image is not itself
	 * kept.
	 */
	ImageProducer source;
	Dimension cardSize;

	/**
	 * These arrays stay null until a subclass's loadImages assigns them; drawCard needs
	 * cardBackground, faceCards and the pip and rank arrays it is given.
	 */
	Image[]	spadeIcons, heartIcons, clubIcons, 
					diamondIcons, topRankGlyphs, bottomRankGlyphs, 
					faceCards, suitSymbols, alternateJoker,
					alternateBack, cardBackground;

// constructors

	public BaseCardImages (Image cardImages, 
		boolean alternateFaces, boolean alternateBacks, 
		Dimension cardSize, Component comp)
	{	this.hasAlternateFaces = alternateFaces;
		this.hasAlternateBack = alternateBacks;
		this.component = comp;
		this.cardSize = cardSize;
		this.source = cardImages.getSource();
		// This must be the last step, because loadImages reads source, component and the flags set
		// above.
		loadImages();
	}
//	abstract methods

	/**
	 *	sub-class implementation; slices, draws and otherwise
	 * 	prepares images as needed
	 */
	protected abstract void loadImages();

	/**
	 * Crops a horz-by-vert grid of equal cells and fills the result column by column, so k =
	 * i*vert + j. For example, (3, 19, 9, 9, 4, 1) crops four 9x9 cells at x = 3, 12, 21 and 30
	 * with y = 19.
	 */
	protected final Image[] sliceImages
	(int xOffs, int yOffs, int width, int height, int horz, int vert)
	{	Image slicedImages[] = new Image[horz * vert];
		int i, j, k = 0;
		MediaTracker slicerTracker = new MediaTracker(component);

		for (i = 0 ; i < horz ; i++)
		{	for (j = 0 ; j < vert ; j++, k++)
			{	CropImageFilter slicer = new CropImageFilter
				(xOffs + i * width, yOffs + j * height, width, height);
				slicedImages[k] = component.createImage
				(new FilteredImageSource(source, slicer));
				slicerTracker.addImage(slicedImages[k], k);
				// Waits for each crop to load before the next one starts, using k as the tracker
				// ID. An interrupt only ends that wait.
				try { slicerTracker.waitForID(k); }
				catch (InterruptedException e) {}
			}
		}
		return slicedImages;
	}
// methods

	public final Image[][] getCornerImages()
	{	Image[][] output = new Image[4][];
		// Index 0 is clubs, 1 hearts, 2 diamonds and 3 spades; suitSymbols must hold at least four
		// images.
		output[0] = buildFaceSet(clubIcons, bottomRankGlyphs, suitSymbols[0]);
		output[1] = buildFaceSet(heartIcons, bottomRankGlyphs, suitSymbols[1]);
		output[2] = buildFaceSet(diamondIcons, topRankGlyphs, suitSymbols[2]);
		output[3] = buildFaceSet(spadeIcons, topRankGlyphs, suitSymbols[3]);
		return output;
	}

	/**
	 * Card IDs 0 to 12 are drawn in order, so output[i] is the face for ID i.
	 */
	protected final Image[] buildFaceSet
		(Image[] pips, Image[] ranks, Image suitGlyph)
	{	Image[] output = new Image[13];
		for (int i = 0 ; i < 13 ; i++)
		{	output[i] = drawCard(i, pips, ranks, suitGlyph);
		}
		return output;
	}

	/**
	 * Needs pips with at least four entries and ranks with at least cardID+1 entries. IDs above 12
	 * get only the border, ranks and corner pips.
	 */
	protected Image drawCard(int cardID, Image[] pips, Image[] ranks, Image suitGlyph)
	{	Image newCard = component.createImage(cardSize.width, cardSize.height);
		Graphics g = newCard.getGraphics();
		g.drawImage(cardBackground[0], 0, 0, component);
		g.setColor(Color.white);
		// Painting white 2 pixels inside the edge leaves a 2-pixel frame of the background image
		// showing around the card.
		g.fillRect(2, 2, cardSize.width-4, cardSize.height-4);
		g.drawImage(ranks[cardID], 2, 2, component);
		int rankWidth, rankHeight, pipWidth, pipHeight;
		rankWidth = ranks[cardID].getWidth(component);
		rankHeight = ranks[cardID].getHeight(component);
		// The same rank glyph is repeated at the bottom right. For a 51x66 card and a 7x8 glyph it
		// lands at (42, 56).
		g.drawImage(ranks[cardID], cardSize.width-rankWidth-2, 
				cardSize.height-rankHeight-2, component);

		pipWidth = pips[2].getWidth(component);
		pipHeight = pips[2].getHeight(component);
		// draw corner pip (small)
		g.drawImage(pips[2], 1, 3+rankHeight, component);
		g.drawImage(pips[3], cardSize.width-pipWidth-1, 
			cardSize.height-rankHeight-pipHeight-3, component);

		// ID 0 gets one large glyph, centred with integer division. A 15x15 glyph on a 51x66 card
		// lands at (18, 25).
		if (cardID == 0)
		{	// draw center pip (large)
			pipWidth = suitGlyph.getWidth(component);
			pipHeight = suitGlyph.getHeight(component);
			g.drawImage(suitGlyph, (cardSize.width-pipWidth)/2, 
				(cardSize.height-pipHeight)/2, component);
		}
		else if (cardID < 10)
		{	// draw pips
			// Columns sit at x = 11, 21 and 31. pips[0] is used for the upper rows and pips[1] for
			// rows at y 35 and below.
			if ((pipFlags[cardID-1] & 0x2) != 0)
				g.drawImage(pips[0], 11, 8, component);
			if ((pipFlags[cardID-1] & 0x4) != 0)
				g.drawImage(pips[0], 11, 18, component);
			if ((pipFlags[cardID-1] & 0x8) != 0)
				g.drawImage(pips[0], 11, 21, component);
			if ((pipFlags[cardID-1] & 0x10) != 0)
				g.drawImage(pips[0], 11, 28, component);
			if ((pipFlags[cardID-1] & 0x20) != 0)
				g.drawImage(pips[1], 11, 35, component);
			if ((pipFlags[cardID-1] & 0x40) != 0)
				g.drawImage(pips[1], 11, 38, component);
			if ((pipFlags[cardID-1] & 0x80) != 0)
				g.drawImage(pips[1], 11, 48, component);
			
			if ((pipFlags[cardID-1] & 0x100) != 0)
				g.drawImage(pips[0], 21, 8, component);
			if ((pipFlags[cardID-1] & 0x200) != 0)
				g.drawImage(pips[0], 21, 18, component);
			if ((pipFlags[cardID-1] & 0x400) != 0)
				g.drawImage(pips[0], 21, 28, component);
			if ((pipFlags[cardID-1] & 0x800) != 0)
				g.drawImage(pips[1], 21, 38, component);
			if ((pipFlags[cardID-1] & 0x1000) != 0)
				g.drawImage(pips[1], 21, 48, component);

			if ((pipFlags[cardID-1] & 0x2000) != 0)
				g.drawImage(pips[0], 31, 8, component);
			if ((pipFlags[cardID-1] & 0x4000) != 0)
				g.drawImage(pips[0], 31, 18, component);
			if ((pipFlags[cardID-1] & 0x8000) != 0)
				g.drawImage(pips[0], 31, 21, component);
			if ((pipFlags[cardID-1] & 0x10000) != 0)
				g.drawImage(pips[0], 31, 28, component);
			if ((pipFlags[cardID-1] & 0x20000) != 0)
				g.drawImage(pips[1], 31, 35, component);
			if ((pipFlags[cardID-1] & 0x40000) != 0)
				g.drawImage(pips[1], 31, 38, component);
			if ((pipFlags[cardID-1] & 0x80000) != 0)
				g.drawImage(pips[1], 31, 48, component);
		}
		else 
		{	if (cardID == 10)
			g.drawImage(faceCards[0], 10, 10, component);
			if (cardID == 11)
			g.drawImage(faceCards[1], 10, 10, component);
			if (cardID == 12)
			g.drawImage(faceCards[2], 10, 10, component);
		}
		// Releases the off-screen Graphics once drawing is finished; the image keeps what was
		// drawn.
		g.dispose();

		return newCard;
	}

	/**
	 *	Returns the alternate back image for the card set.
	 *	@return	alternate back image
	 */
	public Image getAlternateBack()	{ 
		// alternateBack stays null unless the subclass's loadImages assigned it, and then this
		// throws a NullPointerException.
		return alternateBack[0];
	}

	/**
	 *	Returns the alternate Joker image for the card set.
	 *	@return	alternate Joker image
	 */
	public Image getAlternateJoker() {	
		return alternateJoker[0];
	}

	/**
	 *	Does nothing by default; may be overridden by sub-classes.
	 */
	public void onImagesReady() { }
}
