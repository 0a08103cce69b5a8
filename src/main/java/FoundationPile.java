/*
 * Builds one suit upward but keeps only its current top card. Ace (ID 0) starts an empty pile,
 * each later card must match the suit with the next ID, and ID 12 completes it.
 */
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

///////////////////////////////////////////////////////////////////////
//	FoundationPile
//	
public class FoundationPile implements CardPile
{	// instance objects
	private Card card;
	private Rectangle bounds;

// constructor
	public FoundationPile (int x, int y, Dimension d)
	{	bounds = new Rectangle (x, y, d.width, d.height);
	}

// methods
	// interface CardPile implementation
	public void removeTop() { card = null;	}

	public boolean place(Card newCard)
	{	if (canPlace(newCard))
		{	card = newCard;
			return true;
		}
		else
		{	return false;
		}
	}

	/**
	 * With a top card of ID 4, only ID 5 of the same suit is accepted. Null is always refused.
	 */
	public boolean canPlace(Card newCard)
	{	if (newCard != null)
		{	if ((card == null) && (newCard.getID() == 0))
				return true;
		
			if ((card != null) &&
			(newCard.getSuit() == card.getSuit()) &&
			(newCard.getID() == card.getID() + 1))
				return true;
		}

		return false;	// if no other cases satisfied
	}

	public void paint(Graphics surface)
	{	if (card != null)
		{	surface.drawImage(card.getImage(),
				bounds.x, bounds.y, null);
		}
	}

	public boolean contains(int x, int y)	
	{	return bounds.contains(x,y);	}

	/**
	 * Always returns null, so callers using the CardPile interface never get a card to take off.
	 */
	public Card getTopCard()	{	return null;	}

	// utility
	public boolean isComplete()	
	{	return (card != null) && (card.getID() == 12);	}
}
