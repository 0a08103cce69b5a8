/*
 * Holds at most one card of any kind and draws it at a fixed position. When that card is
 * highlighted, it also draws a two-pixel outline.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

///////////////////////////////////////////////////////////////////////
//	CardCell
//	
public class CardCell implements CardPile
{	// instance objects
	private Card card;
	private Rectangle bounds;

	private Color highlightColor = Color.blue;
// constructor(s)

	public CardCell (int x, int y, Dimension d)
	{	bounds = new Rectangle (x, y, d.width, d.height);
	}
// methods
	// interface CardPile implementations
	public void removeTop()	{	card = null;	}

	/**
	 * Accepts any card only when the cell is empty; otherwise it returns false and keeps the card
	 * already there.
	 */
	public boolean place(Card card)
	{	if (this.card == null)
		{	this.card = card;
			return true;
		}
		else 
		return false;
	}

	public void paint(Graphics surface)
	{	if (card != null)
		{	surface.drawImage(card.getImage(),
				bounds.x, bounds.y, null);	
			if (card.isHighlighted())
			{	surface.setColor(highlightColor);
				// Pass 0 draws the outer rectangle and pass 1 draws one pixel further in, giving a
				// 2-pixel frame.
				for (int i = 0 ; i < 2 ; i++)
				surface.drawRect(bounds.x+i, bounds.y+i,
					bounds.width-(i*2), bounds.height-(i*2));
			}
		}
	}

	public boolean contains(int x, int y)	
	{	return bounds.contains(x,y);	}

	public Card getTopCard()	{	return card;	}

	// utility
	public boolean isEmpty()	{	return (card == null);	}
}
