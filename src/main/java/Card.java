import java.awt.Image;

///////////////////////////////////////////////////////////////////////
//	Card
//	
public class Card
{	// instance objects
	private int suit, id;
	private Image image;
	private boolean highlighted;

// constructor

	/**
	 *	Makes a card with its face.
	 * 	@param	suit	0 clubs, 1 hearts, 2 diamonds, 3 spades
	 * 	@param	id	the rank, 0 for the ace up to 12 for the king
	 * 	@param	image	the card's face
	 */
	public Card (int suit, int id, Image image)
	{	this.suit = suit;
		this.id = id;
		this.image = image;
	}
// methods

	/**
	 *	Returns the rank, 0 for the ace up to 12 for the king.
	 */
	public int getID()	{	return id;	}

	/**
	 *	Returns the suit: 0 clubs, 1 hearts, 2 diamonds, 3 spades.
	 */
	public int getSuit()	{	return suit;	}

	/**
	 *	Returns the colour: 1 for hearts and diamonds, 0 for clubs and spades.
	 */
	public int getColor()	{	return (suit == 1 || suit == 2) ? 1 : 0;	}

	/**
	 *	Returns the card's face.
	 */
	public Image getImage()	{	return image;	}

	/**
	 *	Tells whether the card is marked as selected.
	 */
	public boolean isHighlighted()	{	return highlighted;	}

	/**
	 *	Marks the card as selected or not.
	 */
	public void setHighlighted(boolean highlighted)	
	{	this.highlighted = highlighted;	}
}
