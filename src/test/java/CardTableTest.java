/*
 * Drives the real game window: each test starts a table through main, then lays cards, clicks
 * piles or fires menu and window events, and reads the piles and title afterwards. Every change
 * and click is run on the AWT event queue and waited for, so the assertions after it see the
 * finished state. The deal helper turns the columns into text so two deals can be compared, and
 * assertDealt checks that a deal is whole. Each test's window is disposed after it runs.
 */
import static org.junit.Assert.*;

import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Image;
import java.awt.MenuItem;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.util.HashSet;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

///////////////////////////////////////////////////////////////////////
//	CardTableTest: the jobs of the game's window, started as main 
//	starts it, clicked through the window's own mouse handler
//	
public class CardTableTest
{	private CardTable table;

	@Before
	public void start() throws Exception
	{	table = started(new String[0]);
	}

	@After
	public void close()	{	table.dispose();	}

	// starts the game as main does and hands back its window
	private static CardTable started(String[] args) throws Exception
	{	CardTable.main(args);
		// The window main has just made is taken to be the last frame that Frame.getFrames
		// reports.
		Frame[] frames = Frame.getFrames();
		return (CardTable) frames[frames.length - 1];
	}

	/**
	 * Writes one line per column, each card as suit:rank in toCardArray's order, so equal strings
	 * mean equal deals.
	 */
	private static String deal(CardTable table)
	{	StringBuilder deal = new StringBuilder();
		for (int i = 0 ; i < 8 ; i++)
		{	Card[] cards = table.columns[i].toCardArray();
			for (int j = 0 ; j < cards.length ; j++)
			deal.append(cards[j].getSuit() + ":" + cards[j].getID() + " ");
			deal.append("\n");
		}
		return deal.toString();
	}

	private String dealIn(String number) throws Exception
	{	CardTable numbered = started(new String[] {number});
		// The second window can be disposed before its columns are read, since dispose frees only
		// its screen resources and not the table's fields.
		numbered.dispose();
		return deal(numbered);
	}

	/**
	 * Dealing round the eight columns puts 7 cards in columns 0 to 3 and 6 in columns 4 to 7,
	 * which sum to 52; with those counts and no index suit * 13 + rank seen twice, every card of
	 * the deck is on the table.
	 */
	private void assertDealt()
	{	boolean[] seen = new boolean[52];
		for (int i = 0 ; i < 8 ; i++)
		{	Card[] cards = table.columns[i].toCardArray();
			assertEquals(i < 4 ? 7 : 6, cards.length);
			for (int j = 0 ; j < cards.length ; j++)
			{	int n = cards[j].getSuit() * 13 + cards[j].getID();
				assertFalse(seen[n]);
				seen[n] = true;
			}
		}
	}

	/**
	 * invokeAndWait runs the change on the event dispatch thread and returns only once it has
	 * finished.
	 */
	private void onTable(Runnable change) throws Exception
	{	EventQueue.invokeAndWait(change);
	}

	// empties the table and lays the columns given, bottom card first
	private void lay(final Card[]... columns) throws Exception
	{	onTable(() ->
		{	for (int i = 0 ; i < 8 ; i++)
			{	table.columns[i].reset();
				// Columns past the last one given are left empty.
				for (int j = 0 ; i < columns.length && j < columns[i].length ; j++)
				table.columns[i].pushCard(columns[i][j]);
			}
		});
	}

	/**
	 * Scans the window row by row and presses at the first point inside the pile, so the press
	 * reaches the window's own mouse listener as a real one would; the test fails if no point of
	 * the window lies in the pile.
	 */
	private void click(CardPile pile) throws Exception
	{	for (int y = 0 ; y < table.getHeight() ; y++)
		for (int x = 0 ; x < table.getWidth() ; x++)
		if (pile.contains(x, y))
		{	final MouseEvent press = new MouseEvent(table, 
				MouseEvent.MOUSE_PRESSED, 0, 0, x, y, 1, false);
			onTable(() -> table.dispatchEvent(press));
			return;
		}
		fail("the pile is not on the table");
	}

	/**
	 * Rule and move tests need no face, so the image is null.
	 */
	private static Card card(int suit, int id)	{	return new Card(suit, id, null);	}

// tests

	@Test
	public void dealsAllCardsRoundTheColumns()
	{	assertDealt();
	}

	/**
	 * Every face must have the table's card size, 51 by 66, and there must be 52 distinct image
	 * objects, one per card.
	 */
	@Test
	public void facesAreFourSuitsOfThirteenCardSized()
	{	HashSet faces = new HashSet();
		for (int i = 0 ; i < 8 ; i++)
		{	Card[] cards = table.columns[i].toCardArray();
			for (int j = 0 ; j < cards.length ; j++)
			{	assertEquals(51, cards[j].getImage().getWidth(null));
				assertEquals(66, cards[j].getImage().getHeight(null));
				faces.add(cards[j].getImage());
			}
		}
		assertEquals(52, faces.size());
	}

	@Test
	public void alternateBackComesWithItsOwnFlag()
	{	Image sheet = Toolkit.getDefaultToolkit().getImage
			(CardTable.class.getResource("cards.png"));
		CardImageSet set = new CardImageSet(sheet, false, true, 
			new Dimension(51, 66), table);
		assertEquals(51, set.getAlternateBack().getWidth(null));
	}

	/**
	 * The same game number must give the same eight-column deal twice.
	 */
	@Test
	public void oneGameNumberDealsOneGame() throws Exception
	{	String first = dealIn("1234");
		assertEquals(8, first.split("\n").length);
		assertEquals(first, dealIn("1234"));
	}

	/**
	 * The ace of clubs goes from a column to a cell and then to a foundation, which afterwards
	 * refuses the ace of hearts; the five of hearts goes onto the six of spades; the seven of
	 * hearts is refused on the five of hearts, yet the second click still clears its highlight.
	 */
	@Test
	public void movesOneCardByClicks() throws Exception
	{	Card ace = card(0, 0), fiveHearts = card(1, 4), sixSpades = card(3, 5), 
			sevenHearts = card(1, 6);
		lay(new Card[] {ace}, new Card[] {fiveHearts}, new Card[] {sixSpades}, 
			new Card[] {sevenHearts});

		click(table.columns[0]);
		assertTrue(ace.isHighlighted());
		click(table.cells[0]);
		assertSame(ace, table.cells[0].getTopCard());
		assertTrue(table.columns[0].isEmpty());
		assertFalse(ace.isHighlighted());

		click(table.cells[0]);
		click(table.foundations[0]);
		assertTrue(table.cells[0].isEmpty());
		assertFalse(table.foundations[0].canPlace(card(1, 0)));

		click(table.columns[1]);
		click(table.columns[2]);
		assertSame(fiveHearts, table.columns[2].getTopCard());
		assertTrue(table.columns[1].isEmpty());

		click(table.columns[3]);
		click(table.columns[2]);
		assertSame(sevenHearts, table.columns[3].getTopCard());
		assertSame(fiveHearts, table.columns[2].getTopCard());
		assertFalse(sevenHearts.isHighlighted());
	}

	/**
	 * Ten of hearts down to seven of clubs is a run of four that fits on the jack of spades. With
	 * two of the four cells full the run stays put, and the seven alone is refused as well; once a
	 * cell is freed, leaving three empty, all four cards move in order above the jack.
	 */
	@Test
	public void movesARunAsLongAsTheEmptyCellsAllow() throws Exception
	{	final Card[] run = {card(1, 9), card(3, 8), card(1, 7), card(0, 6)};
		lay(run, new Card[] {card(3, 10)});
		onTable(() ->
		{	table.cells[0].place(card(2, 12));
			table.cells[1].place(card(2, 11));
		});

		click(table.columns[0]);
		click(table.columns[1]);
		assertEquals(4, table.columns[0].toCardArray().length);
		assertEquals(1, table.columns[1].toCardArray().length);

		onTable(() -> table.cells[1].removeTop());
		click(table.columns[0]);
		click(table.columns[1]);
		assertTrue(table.columns[0].isEmpty());
		Card[] moved = table.columns[1].toCardArray();
		assertEquals(5, moved.length);
		for (int i = 0 ; i < run.length ; i++)
		assertSame(run[i], moved[i + 1]);
	}

	/**
	 * The menu item must empty the cells and foundations, so the foundation takes an ace again,
	 * and lay a fresh whole deal that differs from the first.
	 */
	@Test
	public void newGameFromTheMenuDealsAgain() throws Exception
	{	String before = deal(table);
		onTable(() ->
		{	table.cells[0].place(card(2, 12));
			table.foundations[0].place(card(0, 0));
		});
		final MenuItem newGame = table.getMenuBar().getMenu(0).getItem(0);
		onTable(() -> newGame.dispatchEvent(new ActionEvent(newGame, 
			ActionEvent.ACTION_PERFORMED, newGame.getLabel())));

		assertTrue(table.cells[0].isEmpty());
		assertTrue(table.foundations[0].canPlace(card(1, 0)));
		assertDealt();
		assertFalse(before.equals(deal(table)));
	}

	/**
	 * Every foundation is full except for the king of clubs, which waits in a column; only moving
	 * it there completes all four and sets the title.
	 */
	@Test
	public void fullFoundationsWinTheGame() throws Exception
	{	lay(new Card[] {card(0, 12)});
		onTable(() ->
		{	for (int suit = 0 ; suit < 4 ; suit++)
			for (int id = 0 ; id < (suit == 0 ? 12 : 13) ; id++)
			table.foundations[suit].place(card(suit, id));
		});
		assertFalse(table.getTitle().endsWith("won"));

		click(table.columns[0]);
		click(table.foundations[0]);
		assertTrue(table.getTitle().endsWith("won"));
	}

	/**
	 * The closing event reaches the window listener, which disposes the window.
	 */
	@Test
	public void closingTheWindowEndsIt() throws Exception
	{	onTable(() -> table.dispatchEvent(new WindowEvent(table, 
			WindowEvent.WINDOW_CLOSING)));
		assertFalse(table.isDisplayable());
	}
}
