///////////////////////////////////////////////////////////////////////
//	CardPile
//	
public interface CardPile
{
// methods

	public boolean place(Card card);

	public void removeTop(); // remove top card
	
	public boolean contains(int x, int y);

	/**
	 * FoundationPile always returns null here, and TableauPile returns null when it is empty.
	 */
	public Card getTopCard();
}
