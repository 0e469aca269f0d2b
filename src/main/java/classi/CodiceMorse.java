/*
 * Turns a text string into an on/off timing sequence for Morse signalling, plus two display lists,
 * all built once in the constructor. Each recognised letter (either case) or digit appends to
 * codice a run of 1s for signal units and 0s for pause units. A dot is one 1, a dash is three 1s,
 * and the elements inside a character are split by a single 0. Every input character then closes
 * with 0, 0, -1. For each recognised character the constructor also adds its upper-case form to
 * listaLettere and its dot-dash text to listaMorse. The three getters hand the lists out
 * afterwards, and nothing else in the class changes them.
 */
package classi;

import java.util.ArrayList;
import java.util.List;

// Converte il testo inserito dall'utente in numeri
// Il numero 1 indica un impulso, il numero 0 una pausa
// Il numero < 0 indica la fine di un carattere
public class CodiceMorse
{
	/**
	 * Flat timeline read in order: 1 means one unit of signal, 0 one unit of silence, and -1 the
	 * end of one input character. For "ET" it holds 1,0,0,-1,1,1,1,0,0,-1.
	 */
	private List<Integer> codice = new ArrayList<Integer>();
	/**
	 * One entry per recognised character, in input order and always upper case, so 'a' and 'A'
	 * both store "A". A space is stored as " ".
	 */
	private List<String> listaLettere = new ArrayList<String>();
	/**
	 * Holds the display text for the entry at the same index in listaLettere, because each
	 * recognised case adds to both lists together. The spacing of these strings is only visual and
	 * does not follow the unit spacing in codice.
	 */
	private List<String> listaMorse = new ArrayList<String>();
	
	/**
	 * Does all the work in one pass over frase, so a new object is needed for new text. An empty
	 * string leaves all three lists empty, and a null frase throws NullPointerException at
	 * toCharArray.
	 */
	public CodiceMorse(String frase)
	{
		char[] codiceAss = frase.toCharArray();  
		for(int i=0; i<codiceAss.length; ++i)
		{  
			// Each case only appends to the lists and then breaks. So the order of the cases has
			// no effect; only the appended values matter.
			switch(codiceAss[i])
			{
				// Lower and upper case fall through to the same block, which is why the letter
				// lists never hold lower case.
				case 'a':
				case 'A':
				{
					// The dot is one 1, the separating 0 is one unit of pause, and the dash is
					// three 1s. With the tail below, 'A' yields 1,0,1,1,1,0,0,-1, eight entries.
					codice.add(1);
					codice.add(0);
					codice.add(1);
					codice.add(1);
					codice.add(1);
					
					listaLettere.add("A");
					listaMorse.add("• ─");
				}
				break;
				case 'b':
				case 'B':
				{
					// The dash comes first as three 1s, then three dots each preceded by a 0:
					// 1,1,1,0,1,0,1,0,1. That is nine entries before the tail.
					codice.add(1);
					codice.add(1); //B
					codice.add(1);
					codice.add(0);
					codice.add(1);
					codice.add(0);
					codice.add(1);
					codice.add(0);
					codice.add(1);
					
					listaLettere.add("B");
					listaMorse.add("─ •••");
				}
				break;
				case 'c':
				case 'C':
				{
					codice.add(1);
					codice.add(1);
					codice.add(1);
					codice.add(0);
					codice.add(1);
					codice.add(0);
					codice.add(1);
					codice.add(1);
					codice.add(1);
					codice.add(0);
					codice.add(1);
					
					listaLettere.add("C");
					listaMorse.add("─ • ─ •");
				}
				break;
				case 'd':
				case 'D':
				{
					codice.add(1);
					codice.add(1); //D
					codice.add(1);
					codice.add(0);
					codice.add(1);
					codice.add(0);
					codice.add(1);
					
					listaLettere.add("D");
					listaMorse.add("─ ••");
				}
				break;
				case 'e':
				case 'E':
				{
					// A single dot needs no internal pause, so 'E' produces only 1 here and
					// 1,0,0,-1 in total, the shortest character sequence.
					codice.add(1); //E
					
					listaLettere.add("E");
					listaMorse.add("•");
				}
				break;
				case 'f':
				case 'F':
				{
					// Dot, dot, dash, dot: 1,0,1,0,1,1,1,0,1. Each 0 sits only between elements,
					// never before the first one or after the last.
					codice.add(1);
					codice.add(0);
					codice.add(1);
					codice.add(0);
					codice.add(1);
					codice.add(1);
					codice.add(1);
					codice.add(0);
					codice.add(1);
					
					listaLettere.add("F");
					listaMorse.add("•• ─ •");
				}
				break;
				case 'g':
				case 'G':
				{
					codice.add(1);
					codice.add(1);
					codice.add(1);
					codice.add(0);
					codice.add(1);
					codice.add(1);
					codice.add(1);
					codice.add(0);
					codice.add(1);
					
					listaLettere.add("G");
					listaMorse.add("─ ─ •");
				}
				break;
				case 'h':
				case 'H':
				{
					codice.add(1);
					codice.add(0);
					codice.add(1);
					codice.add(0);
					codice.add(1);
					codice.add(0);
					codice.add(1);
					
					listaLettere.add("H");
					listaMorse.add("••••");
				}
				break;
				case 'i':
				case 'I':
				{
					codice.add(1);
					codice.add(0); //I
					codice.add(1);
					
					listaLettere.add("I");
					listaMorse.add("••");
				}
				break;
				case 'j':
				case 'J':
				{
					codice.add(1);
					codice.add(0);
					codice.add(1);
					codice.add(1);
					codice.add(1);
					codice.add(0);
					codice.add(1);
					codice.add(1);
					codice.add(1);
					codice.add(0);
					codice.add(1);
					codice.add(1);
					codice.add(1);
					
					listaLettere.add("J");
					listaMorse.add("• ─ ─ ─");
				}
				break;
				case 'k':
				case 'K':
				{
					codice.add(1);
					codice.add(1);
					codice.add(1);
					codice.add(0);
					codice.add(1);
					codice.add(0);
					codice.add(1);
					codice.add(1);
					codice.add(1);
					
					listaLettere.add("K");
					listaMorse.add("─ • ─");
				}
				break;
				case 'l':
				case 'L':
				{
					codice.add(1);
					codice.add(0);
					codice.add(1);
					codice.add(1);
					codice.add(1);
					codice.add(0);
					codice.add(1);
					codice.add(0);
					codice.add(1);
					
					listaLettere.add("L");
					listaMorse.add("• ─ ••");
				}
				break;
				case 'm':
				case 'M':
				{
					// Two dashes joined by one pause: 1,1,1,0,1,1,1, which listaMorse shows as two
					// dash symbols with a space.
					codice.add(1);
					codice.add(1);
					codice.add(1);
					codice.add(0);
					codice.add(1);
					codice.add(1);
					codice.add(1);
					
					listaLettere.add("M");
					listaMorse.add("─ ─");
				}
				break;
				case 'n':
				case 'N':
				{
					codice.add(1);
					codice.add(1);
					codice.add(1); //N
					codice.add(0);
					codice.add(1);
					
					listaLettere.add("N");
					listaMorse.add("─ •");
				}
				break;
				case 'o':
				case 'O':
				{
					codice.add(1);
					codice.add(1);
					codice.add(1);
					codice.add(0);
					codice.add(1);
					codice.add(1);
					codice.add(1);
					codice.add(0);
					codice.add(1);
					codice.add(1);
					codice.add(1);
					
					listaLettere.add("O");
					listaMorse.add("─ ─ ─");
				}
				break;
				case 'p':
				case 'P':
				{
					codice.add(1);
					codice.add(0);
					codice.add(1);
					codice.add(1);
					codice.add(1);
					codice.add(0);
					codice.add(1);
					codice.add(1);
					codice.add(1);
					codice.add(0);
					codice.add(1);
					
					listaLettere.add("P");
					listaMorse.add("• ─ ─ •");
				}
				break;
				case 'q':
				case 'Q':
				{
					codice.add(1);
					codice.add(1);
					codice.add(1);
					codice.add(0);
					codice.add(1);
					codice.add(1);
					codice.add(1);
					codice.add(0);
					codice.add(1);
					codice.add(0);
					codice.add(1);
					codice.add(1);
					codice.add(1);
					
					listaLettere.add("Q");
					listaMorse.add("─ ─ • ─");
				}
				break;
				case 'r':
				case 'R':
				{
					codice.add(1);
					codice.add(0);
					codice.add(1);
					codice.add(1);
					codice.add(1);
					codice.add(0);
					codice.add(1);
					
					listaLettere.add("R");
					listaMorse.add("• ─ •");
				}
				break;
				case 's':
				case 'S':
				{
					codice.add(1);
					codice.add(0);
					codice.add(1);
					codice.add(0);
					codice.add(1);
					
					listaLettere.add("S");
					listaMorse.add("•••");
				}
				break;
				case 't':
				case 'T':
				{
					// One dash is three 1s with no internal 0, so 'T' becomes 1,1,1,0,0,-1.
					codice.add(1);
					codice.add(1);
					codice.add(1);
					
					listaLettere.add("T");
					listaMorse.add("─");
				}
				break;
				case 'u':
				case 'U':
				{
					codice.add(1);
					codice.add(0);
					codice.add(1);
					codice.add(0);
					codice.add(1);
					codice.add(1);
					codice.add(1);
					
					listaLettere.add("U");
					listaMorse.add("•• ─");
				}
				break;
				case 'v':
				case 'V':
				{
					codice.add(1);
					codice.add(0);
					codice.add(1);
					codice.add(0);
					codice.add(1);
					codice.add(0);
					codice.add(1);
					codice.add(1);
					codice.add(1);
					
					listaLettere.add("V");
					listaMorse.add("••• ─");
				}
				break;
				case 'w':
				case 'W':
				{
					codice.add(1);
					codice.add(0);
					codice.add(1);
					codice.add(1);
					codice.add(1);
					codice.add(0);
					codice.add(1);
					codice.add(1);
					codice.add(1);
					
					listaLettere.add("W");
					listaMorse.add("• ─ ─");
				}
				break;
				case 'x':
				case 'X':
				{
					codice.add(1);
					codice.add(1);
					codice.add(1);
					codice.add(0);
					codice.add(1);
					codice.add(0);
					codice.add(1);
					codice.add(0);
					codice.add(1);
					codice.add(1);
					codice.add(1);
					
					listaLettere.add("X");
					listaMorse.add("─ •• ─");
				}
				break;
				case 'y':
				case 'Y':
				{
					codice.add(1);
					codice.add(1);
					codice.add(1);
					codice.add(0);
					codice.add(1);
					codice.add(0);
					codice.add(1);
					codice.add(1);
					codice.add(1);
					codice.add(0);
					codice.add(1);
					codice.add(1);
					codice.add(1);
					
					listaLettere.add("Y");
					listaMorse.add("─ • ─ ─");
				}
				break;
				case 'z':
				case 'Z':
				{
					codice.add(1);
					codice.add(1);
					codice.add(1);
					codice.add(0);
					codice.add(1);
					codice.add(1);
					codice.add(1);
					codice.add(0);
					codice.add(1);
					codice.add(0);
					codice.add(1);
					
					listaLettere.add("Z");
					listaMorse.add("─ ─ ••");
				}
				break;
				case '0':
				{
					codice.add(1);
					codice.add(1);
					codice.add(1);
					codice.add(0);
					codice.add(1);
					codice.add(1);
					codice.add(1);
					codice.add(0);
					codice.add(1);
					codice.add(1);
					codice.add(1);
					codice.add(0);
					codice.add(1);
					codice.add(1);
					codice.add(1);
					codice.add(0);
					codice.add(1);
					codice.add(1);
					codice.add(1);
					codice.add(0);
					codice.add(1);
					codice.add(1);
					codice.add(1);
					
					listaLettere.add("0");
					listaMorse.add("─ ─ ─ ─ ─");
				}
				break;
				case '1':
				{
					// Digits have a single case each, so one case label is enough. '1' is a dot
					// followed by four dashes: 1, then 0,1,1,1 four times, seventeen entries
					// before the tail.
					codice.add(1);
					codice.add(0);
					codice.add(1);
					codice.add(1);
					codice.add(1);
					codice.add(0);
					codice.add(1);
					codice.add(1);
					codice.add(1);
					codice.add(0);
					codice.add(1);
					codice.add(1);
					codice.add(1);
					codice.add(0);
					codice.add(1);
					codice.add(1);
					codice.add(1);
					
					listaLettere.add("1");
					listaMorse.add("• ─ ─ ─ ─");
				}
				break;
				case '2':
				{
					codice.add(1);
					codice.add(0);
					codice.add(1);
					codice.add(0);
					codice.add(1);
					codice.add(1);
					codice.add(1);
					codice.add(0);
					codice.add(1);
					codice.add(1);
					codice.add(1);
					codice.add(0);
					codice.add(1);
					codice.add(1);
					codice.add(1);
					
					listaLettere.add("2");
					listaMorse.add("•• ─ ─ ─");
				}
				break;
				case '3':
				{
					codice.add(1);
					codice.add(0);
					codice.add(1);
					codice.add(0);
					codice.add(1);
					codice.add(0);
					codice.add(1);
					codice.add(1);
					codice.add(1);
					codice.add(0);
					codice.add(1);
					codice.add(1);
					codice.add(1);
					
					listaLettere.add("3");
					listaMorse.add("••• ─ ─");
				}
				break;
				case '4':
				{
					codice.add(1);
					codice.add(0);
					codice.add(1);
					codice.add(0);
					codice.add(1);
					codice.add(0);
					codice.add(1);
					codice.add(0);
					codice.add(1);
					codice.add(1);
					codice.add(1);
					
					listaLettere.add("4");
					listaMorse.add("•••• ─");
				}
				break;
				case '5':
				{
					// Five dots give alternating 1 and 0, starting and ending on 1, nine entries
					// in all.
					codice.add(1);
					codice.add(0);
					codice.add(1);
					codice.add(0);
					codice.add(1);
					codice.add(0);
					codice.add(1);
					codice.add(0);
					codice.add(1);
					
					listaLettere.add("5");
					listaMorse.add("•••••");
				}
				break;
				case '6':
				{
					codice.add(1);
					codice.add(1);
					codice.add(1);
					codice.add(0);
					codice.add(1);
					codice.add(0);
					codice.add(1);
					codice.add(0);
					codice.add(1);
					codice.add(0);
					codice.add(1);
					
					listaLettere.add("6");
					listaMorse.add("─ ••••");
				}
				break;
				case '7':
				{
					codice.add(1);
					codice.add(1);
					codice.add(1);
					codice.add(0);
					codice.add(1);
					codice.add(1);
					codice.add(1);
					codice.add(0);
					codice.add(1);
					codice.add(0);
					codice.add(1);
					codice.add(0);
					codice.add(1);
					
					listaLettere.add("7");
					listaMorse.add("─ ─ •••");
				}
				break;
				case '8':
				{
					codice.add(1);
					codice.add(1);
					codice.add(1);
					codice.add(0);
					codice.add(1);
					codice.add(1);
					codice.add(1);
					codice.add(0);
					codice.add(1);
					codice.add(1);
					codice.add(1);
					codice.add(0);
					codice.add(1);
					codice.add(0);
					codice.add(1);
					
					listaLettere.add("8");
					listaMorse.add("─ ─ ─ ••");
				}
				break;
				case '9':
				{
					codice.add(1);
					codice.add(1);
					codice.add(1);
					codice.add(0);
					codice.add(1);
					codice.add(1);
					codice.add(1);
					codice.add(0);
					codice.add(1);
					codice.add(1);
					codice.add(1);
					codice.add(0);
					codice.add(1);
					codice.add(1);
					codice.add(1);
					codice.add(0);
					codice.add(1);
					
					listaLettere.add("9");
					listaMorse.add("─ ─ ─ ─ •");
				}
				break;
				case ' ':
				{// pausa tra le parole
					// Seven units of silence for the gap between words. Because the tail below
					// adds two more 0s, the space contributes nine 0s in a row, then its own -1.
					codice.add(0);
					codice.add(0);
					codice.add(0);
					codice.add(0);
					codice.add(0);
					codice.add(0);
					codice.add(0);
					
					// Keeps the lists in step with the characters around it, so a display can show
					// the gap at the matching position.
					listaLettere.add(" ");
					listaMorse.add(" ");
				}				
				break;
				// Characters that match no case add nothing to any list in the switch itself.
				default: break;
				
			}
			// This tail runs for every input character, including the space and characters the
			// switch skips. So the number of -1 entries always equals frase.length(), and a -1
			// count is an index into listaLettere only for text of supported characters, which
			// CodiceMorseActivity's filter ensures. Every character ends with two 0s of pause
			// before its marker.
			codice.add(0);
			codice.add(0);
			// The -1 is the only negative value in codice, so a reader can split the timeline into
			// characters by counting these markers. For "AE" the second -1 is at index 11, after
			// the eight entries of 'A' and the four of 'E'.
			codice.add(-1);
			
		}
		
	}
	
	
	/**
	 * Returns the list object held by this instance, not a copy. Any change the caller makes shows
	 * up in later calls too.
	 */
	public List<Integer> getArrayListCodice()
	{
		return this.codice;
	}
	
	/**
	 * Same sharing as the other getters: the returned list is the field itself. Index i matches
	 * index i of getArrayListMorse.
	 */
	public List<String> getArrayListLettere()
	{
		return this.listaLettere;
	}
	
	/**
	 * Returns the display strings by reference. Adding to or removing from this list alone breaks
	 * the index match with getArrayListLettere.
	 */
	public List<String> getArrayListMorse()
	{
		return this.listaMorse;
	}
	
}
