import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.MalformedURLException;
import java.net.URL;

/**
 *	The game's window: four cells and four foundations along the top, 
 *	eight columns below. A click selects the top card of a cell or 
 *	column; the next click moves it, or the run it heads, onto another 
 *	pile when that pile takes it.
 *
 */

public class CardTable extends Frame
{	// static objects
	private static final String TITLE = "Card Table";
	private static final int CARD_WIDTH = 51, CARD_HEIGHT = 66, 
		GAP = 10, FAN = 20;

	// instance objects
	CardCell[] cells = new CardCell[4];
	FoundationPile[] foundations = new FoundationPile[4];
	TableauPile[] columns = new TableauPile[8];
	private CardPile[] piles = new CardPile[16];
	private Card[] deck = new Card[52];
	private CardPile selected;

// constructors

	/**
	 *	Reads <code>cardtable.cfg</code>, builds the cards from the sheet 
	 *	that it names, lays out the piles and deals.
	 */
	public CardTable() throws MalformedURLException
	{	super(TITLE);
		URL base = CardTable.class.getResource("cardtable.cfg");
		ConfigFile config = new ConfigFile();
		config.load(base, "cardtable.cfg");
		Image sheet = Toolkit.getDefaultToolkit().getImage
			(new URL(base, config.getString("sheet")));

		MenuItem newGame = new MenuItem("New game");
		newGame.addActionListener(new ActionListener()
		{	public void actionPerformed(ActionEvent e)	{	deal();	}
		});
		Menu menu = new Menu("Game");
		menu.add(newGame);
		MenuBar menuBar = new MenuBar();
		menuBar.add(menu);
		setMenuBar(menuBar);
		addNotify();	// the faces are drawn on images that need a peer

		Dimension size = new Dimension(CARD_WIDTH, CARD_HEIGHT);
		Image[][] faces = new CardImageSet(sheet, size, this).getCornerImages();
		for (int i = 0 ; i < deck.length ; i++)
		deck[i] = new Card(i / 13, i % 13, faces[i / 13][i % 13]);

		Insets insets = getInsets();
		int left = insets.left + GAP, top = insets.top + GAP, 
			step = CARD_WIDTH + GAP;
		for (int i = 0 ; i < 4 ; i++)
		{	piles[i] = cells[i] = new CardCell(left + i * step, top, size);
			piles[i + 4] = foundations[i] = 
				new FoundationPile(left + (i + 4) * step, top, size);
		}
		for (int i = 0 ; i < 8 ; i++)
		piles[i + 8] = columns[i] = new TableauPile(left + i * step, 
			top + CARD_HEIGHT + GAP, size, FAN, 7 * FAN);

		setBackground(new Color(0, 128, 0));
		setSize(left + 8 * step + insets.right, 
			top + 2 * (CARD_HEIGHT + GAP) + 7 * FAN + insets.bottom);
		addMouseListener(new MouseAdapter()
		{	public void mousePressed(MouseEvent e)	
			{	clickAt(e.getX(), e.getY());	}
		});
		addWindowListener(new WindowAdapter()
		{	public void windowClosing(WindowEvent e)	{	dispose();	}
		});
		deal();
	}
// methods

	/**
	 *	Opens the window. A game number, if given, seeds the shuffle, so 
	 *	that one number always deals the same game.
	 */
	public static void main(String[] args) throws MalformedURLException
	{	if (args.length > 0)
		RandomSource.getSeeded(Long.parseLong(args[0]));
		new CardTable().setVisible(true);
	}

	/**
	 *	Empties the table, shuffles and deals all the cards face up 
	 *	round the columns.
	 */
	public void deal()
	{	for (int i = 0 ; i < 4 ; i++)
		{	cells[i].removeTop();
			foundations[i].removeTop();
		}
		for (int i = 0 ; i < 8 ; i++)
		columns[i].reset();

		for (int i = deck.length - 1 ; i > 0 ; i--)
		{	int j = RandomSource.randomBelow(i + 1);
			Card card = deck[i];
			deck[i] = deck[j];
			deck[j] = card;
		}
		for (int i = 0 ; i < deck.length ; i++)
		{	deck[i].setHighlighted(false);
			columns[i % 8].pushCard(deck[i]);
		}
		selected = null;
		setTitle(TITLE);
		repaint();
	}

	private void clickAt(int x, int y)
	{	CardPile pile = null;
		for (int i = 0 ; i < piles.length ; i++)
		if (piles[i].contains(x, y))
		pile = piles[i];

		if (selected == null)
		{	if (pile != null && pile.getTopCard() != null)
			{	selected = pile;
				pile.getTopCard().setHighlighted(true);
			}
		}
		else
		{	Card card = selected.getTopCard();
			card.setHighlighted(false);
			if (pile != null && pile != selected)
			move(card, selected, pile);
			selected = null;
		}
		repaint();
	}

	private void move(Card card, CardPile from, CardPile to)
	{	Card[] run = null;
		if (from instanceof TableauPile && to instanceof TableauPile)
		{	int emptyCells = 0;
			for (int i = 0 ; i < 4 ; i++)
			if (cells[i].isEmpty())
			emptyCells++;
			run = ((TableauPile) from).findMovableRun((TableauPile) to, 
				emptyCells);
		}

		if (run != null)
		{	for (int i = 0 ; i < run.length ; i++)
			from.removeTop();
			for (int i = 0 ; i < run.length ; i++)
			((TableauPile) to).pushCard(run[i]);
		}
		else if (to.place(card))
		from.removeTop();

		int complete = 0;
		for (int i = 0 ; i < 4 ; i++)
		if (foundations[i].isComplete())
		complete++;
		if (complete == 4)
		setTitle(TITLE + ": the game is won");
	}

	/**
	 *	Draws the piles.
	 */
	public void paint(Graphics surface)
	{	for (int i = 0 ; i < 4 ; i++)
		{	cells[i].paint(surface);
			foundations[i].paint(surface);
		}
		for (int i = 0 ; i < 8 ; i++)
		columns[i].paint(surface);
	}
}
