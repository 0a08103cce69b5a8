/*
 * Keeps a stack of cards fanned downward from a fixed top-left point. place accepts any card on an
 * empty pile, otherwise only the next lower ID in the other colour; pushCard skips that check.
 * After every change, layoutCards recomputes the per-card offsets and updateBounds sets the height
 * that contains() tests.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Enumeration;
import java.util.Stack;
import java.util.Vector;

///////////////////////////////////////////////////////////////////////
//	TableauPile
//	
public class TableauPile implements CardPile
{	// instance objects
	private Stack cards;
	private Rectangle bounds;
	private int fanStep;
	private int cardHeight;
	private Color highlightColor = Color.blue;
	private int offsets[];
	private int totalOffset;
	private int maxSpan;

// constructors
	public TableauPile (int x, int y, Dimension d, 
	int fannedStep, int maxSpan)
	{	this.fanStep = fannedStep;
		this.maxSpan = maxSpan;
		cardHeight = d.height;
		bounds = new Rectangle(x, y, d.width, cardHeight);
		// Runs after bounds exists, because reset writes bounds.height.
		reset();
	}
// methods
	// utility

	public void pushCard(Card card)		// no validation
	{	if (card != null)
		{	cards.push(card);
			// Layout must run before updateBounds, since updateBounds reads the totalOffset that
			// layout computes.
			layoutCards();
			updateBounds();
		}
	}

	public void reset()
	{	cards = new Stack();	
		bounds.height = cardHeight;
	}

	// interface CardPile implementation

	public void removeTop()
	{	if (cards.size() > 0)
		{	cards.pop();	
			layoutCards();
			updateBounds();
		}
	}

	public boolean place(Card newCard)
	{	if (canPlace(newCard))
		{	cards.push(newCard);
			layoutCards();
			updateBounds();
			return true;
		}
		else
		return false;
	}

	public boolean canPlace(Card newCard)
	{	if (newCard != null)
		{	if (cards.size() == 0)
			{	return true;
			}
			else if (isAlternatingSequence((Card) cards.peek(), 
				newCard))
			{	return true;
			}
		}
		return false;
	}

	private final boolean 
	isAlternatingSequence (Card parentCard, Card childCard)
	{	return (parentCard.getColor() != childCard.getColor()) &&
			((parentCard.getID() - 1) == childCard.getID());
	}

	/**
	 * The run can hold at most emptyCells+1 cards, counted from the top. If emptyCells+1 is 1 or
	 * less, or 6 or more, it returns null. The result is ordered from the deepest card to the top
	 * card.
	 */
	public Card[] findMovableRun(TableauPile destPile, int emptyCells)
	{	++emptyCells;
		if (emptyCells <= 1 || emptyCells >= 6)
		return null;

		Card[] pileArray = toCardArray();

		if (emptyCells > pileArray.length)
		emptyCells = pileArray.length;

		Card[] subarray = new Card[emptyCells];
		// Copies the last emptyCells cards, which are the top of the pile.
		for (int i = pileArray.length - emptyCells ; i < 
		pileArray.length ; i++)
		subarray[i-(pileArray.length - emptyCells)] = 
		pileArray[i];

		Vector v = new Vector();
		// Walks down from the top card and stops at the first break in the alternating sequence,
		// so v lists the run top first.
		v.addElement(subarray[subarray.length-1]);

		for (int i = subarray.length - 1 ; i >= 1 ; i--)
		{	if (isAlternatingSequence(subarray[i-1], 
			subarray[i]))
			v.addElement(subarray[i-1]);
			else
			break;
		}

		int size = v.size();
		Card[] retArray = null;
		if (size > 1)
		{	retArray = new Card[size];
			for (int i = 0 ; i < size ; i++)
			retArray[i] = (Card) v.elementAt(i);
		}

		if (retArray != null)
		{	Vector finalVector = new Vector();
			Card[] finalArray = null;
			Card destCard = destPile.getTopCard();
			if (destCard == null)
			return null;

			boolean inSequence = false;
			// Scans from the deepest run card upward. The first card that fits on destCard and
			// every card above it are kept. For example, with a run of 9, 8, 7 and a 10 of the
			// other colour on destPile, the result is [9, 8, 7].
			for (int i = retArray.length - 1 ; i >= 0 ; i--)
			{	if (inSequence || isAlternatingSequence
				(destCard, retArray[i]))
				{	inSequence = true;
					finalVector.addElement(retArray[i]);
				}
			}

			int finalSize = finalVector.size();
			// A single card does not count as a run, so any result shorter than two cards gives
			// null.
			if (finalSize > 1)
			{	finalArray = new Card[finalSize];
				for (int i = 0 ; i < finalSize ; i++)
				finalArray[i] = (Card) finalVector.elementAt(i);
			}
			else 	finalArray = null;

			return finalArray;
		}

		return null;
	}

	public void paint(Graphics surface)
	{	Enumeration e = cards.elements();
		int i = 0, yOffs = 0;

		while (e.hasMoreElements())
		{	Card card = (Card) e.nextElement();
			// offsets[0] is 0, so the bottom card is drawn at bounds.y and each later card is
			// drawn lower by its own step.
			yOffs += offsets[i];

			surface.drawImage(card.getImage(),
				bounds.x, bounds.y+yOffs, null);

			if (card.isHighlighted())
			{	surface.setColor(highlightColor);
				GraphicsUtils.drawOutline (bounds.x,
					bounds.y+yOffs, bounds.width-1, 
					cardHeight-1, surface);
				GraphicsUtils.drawOutline (bounds.x+1,
					bounds.y+1+yOffs, 
					bounds.width-3, cardHeight-3, surface);
			}
			i++;
		}
	}

	/**
	 * The height covers the last card's offset plus one full card height.
	 */
	private void updateBounds()
	{	bounds.height = totalOffset + cardHeight;
	}

	private void layoutCards()
	{	int size = cards.size();
		offsets = new int[size];

		// Above 8 cards, the fan is squeezed so the total offset equals maxSpan. Up to 8 cards,
		// each card moves down by fanStep.
		if (size > 8)
		{	offsets[0] = 0;
			int offs = maxSpan / (size-1);
			for (int i = 1 ; i < size ; i++)
			offsets[i] = offs;

			// Spreads the remainder of the division one pixel at a time from card 1 on. For 10
			// cards and a maxSpan of 100, the step is 11 with 1 left over, so card 1 gets 12 and
			// the total is 100.
			int leftover = maxSpan - ((size - 1) * offs), k = leftover;
			for (int i = 1 ; i < size && k > 0 ; i++, k--)
			offsets[i]++;

			totalOffset = ((size - 1) * offs) + leftover;
		}
		else if (size > 0)
		{	offsets[0] = 0;
			for (int i = 1 ; i < size ; i++)
			offsets[i] = fanStep;

			totalOffset = (size - 1) * fanStep;
		}
	}

	public boolean contains(int x, int y)	
	{	return bounds.contains(x,y);	}

	public Card getTopCard()	
	{
		if (cards.size() > 0)
		return (Card) cards.peek();
		else
		return null;
	}

	public Card[] toCardArray()
	{	Card[] array = new Card[cards.size()];

		for (int i = 0 ; i < array.length ; i++)
		{	array[i] = (Card) cards.elementAt(i);
		}
		return array;
	}

	public boolean isEmpty()	{	return cards.isEmpty();	}
}
