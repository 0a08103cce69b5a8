/*
 * Checks the piles' placing rules and the random bound on small piles built by hand, with no
 * window. Ranks count from 0 for the ace, so rank 9 is a ten.
 */
import static org.junit.Assert.*;

import java.awt.Dimension;
import org.junit.Test;

///////////////////////////////////////////////////////////////////////
//	RulesTest: what the piles take and the shuffle's bounds
//	
public class RulesTest
{	private static final Dimension SIZE = new Dimension(51, 66);

	private static Card card(int suit, int id)	{	return new Card(suit, id, null);	}

	/**
	 * A column at the origin with a fan of 20 and a span of 140, the values CardTable passes.
	 */
	private static TableauPile column(Card... cards)
	{	TableauPile column = new TableauPile(0, 0, SIZE, 20, 140);
		for (int i = 0 ; i < cards.length ; i++)
		column.pushCard(cards[i]);
		return column;
	}

	/**
	 * An empty foundation refuses a two and takes an ace; it then refuses another suit's two and
	 * its own suit's three before taking its own two.
	 */
	@Test
	public void foundationTakesAnAceThenItsSuitOneHigher()
	{	FoundationPile foundation = new FoundationPile(0, 0, SIZE);
		assertFalse(foundation.place(card(2, 1)));
		assertTrue(foundation.place(card(2, 0)));
		assertFalse(foundation.place(card(1, 1)));
		assertFalse(foundation.place(card(2, 2)));
		assertTrue(foundation.place(card(2, 1)));
	}

	/**
	 * On the six of spades the five of clubs fails by colour, the four of diamonds fails by rank,
	 * and the five of diamonds fits; an empty column takes any card, here a ten.
	 */
	@Test
	public void columnTakesTheOtherColourOneLower()
	{	TableauPile column = column(card(3, 5));
		assertFalse(column.canPlace(card(0, 4)));
		assertFalse(column.canPlace(card(2, 3)));
		assertTrue(column.canPlace(card(2, 4)));
		assertTrue(column().canPlace(card(0, 9)));
	}

	/**
	 * From the ten of hearts down to the seven of clubs, only the eight and the seven fit on the
	 * nine of clubs; an empty target gives null here even with four free cells.
	 */
	@Test
	public void runMovesOnlyWhatFitsOnACard()
	{	TableauPile source = column(card(1, 9), card(3, 8), card(1, 7), 
			card(0, 6));
		assertNull(source.findMovableRun(column(), 4));
		Card[] run = source.findMovableRun(column(card(0, 8)), 4);
		assertEquals(2, run.length);
		assertEquals(7, run[0].getID());
		assertEquals(6, run[1].getID());
	}

	/**
	 * Thirteen cards fanned 20 apart would reach 12 * 20 + 66 = 306, yet the column's area ends at
	 * 140 + 66, so the cards are squeezed into the span.
	 */
	@Test
	public void longColumnIsSqueezedIntoItsSpan()
	{	TableauPile column = column();
		for (int id = 12 ; id >= 0 ; id--)
		column.pushCard(card(id % 2, id));
		assertTrue(column.contains(0, 140 + 65));
		assertFalse(column.contains(0, 140 + 66));
	}

	@Test
	public void randomBelowStaysUnderItsBound()
	{	for (int i = 0 ; i < 1000 ; i++)
		{	int n = RandomSource.randomBelow(52), m = RandomSource.randomBelow(8);
			assertTrue(n >= 0 && n < 52 && m >= 0 && m < 8);
		}
		// A bound of 0 must throw IllegalArgumentException.
		try
		{	RandomSource.randomBelow(0);
			fail("a bound of 0 was taken");
		}
		catch (IllegalArgumentException e) {}
	}
}
