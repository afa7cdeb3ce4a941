/*
 * Builds the fixed word sets for the matching game as lists of BSTL entries, each holding a
 * drawable resource, a raw resource, a German label and int values such as colours, and loads one
 * slice of two such lists into the game's top and low fit slots. Every add method returns a newly
 * built list, so a caller can reorder or trim it without touching later calls. Lists meant to be
 * shown together, such as number holes and numbers or shape holes and shapes, put the same raw
 * clip and label at the same index, and setBSTLList relies on that by reading the top and low
 * lists at one shared index. setBSTLList reads the slot lists through MatchGameScreen's static
 * getters and writes into their elements, setting only as many entries as there are top fits.
 */
package com.welsalor.abc123.lernen.fixed;

import android.graphics.Color;

import com.welsalor.abc123.lernen.R;
import com.welsalor.abc123.lernen.game.BSTL;
import com.welsalor.abc123.lernen.game.LowFit;
import com.welsalor.abc123.lernen.game.MatchGameScreen;
import com.welsalor.abc123.lernen.game.TopFit;

import java.util.ArrayList;
import java.util.List;

/**
 * Has only static methods and no fields, so nothing is shared between calls and no instance is
 * needed.
 */
public class BSTLFactory {

  /**
   * Sets the given array list into the top and low fit list to be used.
   * @param start Wich set of words to create.
   * @param top Top Fit word list from the factory
   * @param low low Fith word list from the factory
   * @param leftshift how many entries to shift the start of the word list back.
   */
  public static void setBSTLList(int start, ArrayList<BSTL> top, ArrayList<BSTL> low, int leftshift) {
    // The slice length comes from the top fit count alone, so lowfits needs at least as many
    // entries, or lowfits.get(j) throws IndexOutOfBoundsException.
    List<TopFit> topfits = MatchGameScreen.getTopfits();
    List<LowFit> lowfits = MatchGameScreen.getLowfits();
    // These local lists collect the slice in order and are neither returned nor stored, so after
    // the call only the fit slots hold the chosen entries.
    ArrayList<BSTL> tlist = new ArrayList<>();
    ArrayList<BSTL> llist = new ArrayList<>();
    // start is 1-based: set n begins at (n - 1) times the slot count, then moves back by
    // leftshift. With 5 slots and start 3 the slice is indexes 10 to 14, and leftshift 2 makes it
    // 8 to 12. With 4 slots over the 25 numbers, start 7 asks for 24 to 27, past the end, while
    // leftshift 3 gives 21 to 24. A negative startr or a slice past the end makes top.get or
    // low.get throw IndexOutOfBoundsException.
    int startr = (start - 1) * topfits.size() - leftshift;
    int i = startr;
    int j = 0;
    // Runs exactly topfits.size() times: i walks the source lists from startr while j walks the
    // slots from 0, so slot j receives source entry startr + j. With zero top fits the loop body
    // never runs and nothing is set.
    while(i < topfits.size() + startr) {
      // The same index i is read from top and low, which keeps an entry and its counterpart
      // together in slot j of both fit lists.
      tlist.add(top.get(i));
      llist.add(low.get(i));
      // tlist.get(j) is the element just added from top.get(i), because tlist grows by one each
      // pass from empty; ArrayList stores references, so each slot gets the same BSTL object that
      // the source list holds.
      topfits.get(j).setBstl(tlist.get(j));
      lowfits.get(j).setBstl(llist.get(j));
      i++;
      j++;
    }
  }

  //FIXME: Get colors and text from Resource File
  // e.g. Color.RED = -65536
  public static ArrayList<BSTL> addAllNumberHoles() {
    // Returns 25 entries for one to twenty-five in counting order, each with -1 as the fourth
    // argument. Index k of addAllNumbers uses the same raw clip and label as index k here, so the
    // two lists line up when passed together to setBSTLList.
    ArrayList<BSTL> list = new ArrayList<>();
    // The raw clip number is the index plus one: n001 sits at index 0 and n025 at index 24.
    list.add(new BSTL(R.drawable.nnh1, R.raw.n001, "eins", -1));
    list.add(new BSTL(R.drawable.nnh2, R.raw.n002, "zwei", -1));
    list.add(new BSTL(R.drawable.nnh3, R.raw.n003, "drei", -1));
    list.add(new BSTL(R.drawable.nnh4, R.raw.n004, "vier", -1));
    list.add(new BSTL(R.drawable.nnh5, R.raw.n005, "fünf", -1));
    list.add(new BSTL(R.drawable.nnh6, R.raw.n006, "sechs", -1));
    list.add(new BSTL(R.drawable.nnh7, R.raw.n007, "sieben", -1));
    list.add(new BSTL(R.drawable.nnh8, R.raw.n008, "acht", -1));
    list.add(new BSTL(R.drawable.nnh9, R.raw.n009, "neun", -1));
    // The drawable name for ten does not follow its neighbours' pattern, so the resource names
    // cannot be generated from the index.
    list.add(new BSTL(R.drawable.nn10hbig, R.raw.n010, "zehn", -1));
    list.add(new BSTL(R.drawable.nn11h, R.raw.n011, "elf", -1));
    list.add(new BSTL(R.drawable.nn12h, R.raw.n012, "zwölf", -1));
    list.add(new BSTL(R.drawable.nn13h, R.raw.n013, "dreizehn", -1));
    list.add(new BSTL(R.drawable.nn14h, R.raw.n014, "viezehn", -1));
    list.add(new BSTL(R.drawable.nn15h, R.raw.n015, "fünfzehn", -1));
    list.add(new BSTL(R.drawable.nn16h, R.raw.n016, "sechzehn", -1));
    list.add(new BSTL(R.drawable.nn17h, R.raw.n017, "siebzehn", -1));
    list.add(new BSTL(R.drawable.nn18h, R.raw.n018, "achtzehn", -1));
    list.add(new BSTL(R.drawable.nn19h, R.raw.n019, "neunzehn", -1));
    list.add(new BSTL(R.drawable.nn20h, R.raw.n020, "zwanzig", -1));
    list.add(new BSTL(R.drawable.nn21h, R.raw.n021, "einundzwanzig", -1));
    list.add(new BSTL(R.drawable.nn22h, R.raw.n022, "zweiundzwanzig", -1));
    list.add(new BSTL(R.drawable.nn23h, R.raw.n023, "dreiundzwanzig", -1));
    list.add(new BSTL(R.drawable.nn24h, R.raw.n024, "vierundzwanzig", -1));
    list.add(new BSTL(R.drawable.nn25h, R.raw.n025, "fünfundzwanzig", -1));
    return list;
  }

  public static ArrayList<BSTL> addAllNumbers() {
    // Same 25 labels and raw clips as addAllNumberHoles, but the fourth argument is a colour
    // instead of -1. One to ten cycle red, green, yellow, blue, magenta; from eleven on the order
    // varies, so each colour is set entry by entry.
    ArrayList<BSTL> list = new ArrayList<>();
    list.add(new BSTL(R.drawable.nn1r, R.raw.n001, "eins", Color.RED));
    // Color.rgb builds an opaque ARGB int with alpha 255; the green used throughout this list is
    // always this same rgb(0, 178, 82) value.
    list.add(new BSTL(R.drawable.nn2g, R.raw.n002, "zwei", Color.rgb(0, 178, 82)));
    list.add(new BSTL(R.drawable.nn3y, R.raw.n003, "drei", Color.YELLOW));
    list.add(new BSTL(R.drawable.nn4b, R.raw.n004, "vier", Color.BLUE));
    list.add(new BSTL(R.drawable.nn5m, R.raw.n005, "fünf", Color.MAGENTA));
    list.add(new BSTL(R.drawable.nn6r, R.raw.n006, "sechs", Color.RED));
    list.add(new BSTL(R.drawable.nn7g, R.raw.n007, "sieben", Color.rgb(0, 178, 82)));
    list.add(new BSTL(R.drawable.nn8y, R.raw.n008, "acht", Color.YELLOW));
    list.add(new BSTL(R.drawable.nn9b, R.raw.n009, "neun", Color.BLUE));
    list.add(new BSTL(R.drawable.nn10mbig, R.raw.n010, "zehn", Color.MAGENTA));
    list.add(new BSTL(R.drawable.nn11g, R.raw.n011, "elf", Color.rgb(0, 178, 82)));
    list.add(new BSTL(R.drawable.nn12y, R.raw.n012, "zwölf", Color.YELLOW));
    list.add(new BSTL(R.drawable.nn13r, R.raw.n013, "dreizehn", Color.RED));
    list.add(new BSTL(R.drawable.nn14m, R.raw.n014, "viezehn", Color.MAGENTA));
    list.add(new BSTL(R.drawable.nn15b, R.raw.n015, "fünfzehn", Color.BLUE));
    list.add(new BSTL(R.drawable.nn16r, R.raw.n016, "sechzehn", Color.RED));
    list.add(new BSTL(R.drawable.nn17g, R.raw.n017, "siebzehn", Color.rgb(0, 178, 82)));
    list.add(new BSTL(R.drawable.nn18m, R.raw.n018, "achtzehn", Color.MAGENTA));
    list.add(new BSTL(R.drawable.nn19b, R.raw.n019, "neunzehn", Color.BLUE));
    list.add(new BSTL(R.drawable.nn20y, R.raw.n020, "zwanzig", Color.YELLOW));
    list.add(new BSTL(R.drawable.nn21r, R.raw.n021, "einundzwanzig", Color.RED));
    list.add(new BSTL(R.drawable.nn22y, R.raw.n022, "zweiundzwanzig", Color.YELLOW));
    list.add(new BSTL(R.drawable.nn23b, R.raw.n023, "dreiundzwanzig", Color.BLUE));
    list.add(new BSTL(R.drawable.nn24m, R.raw.n024, "vierundzwanzig", Color.MAGENTA));
    list.add(new BSTL(R.drawable.nn25g, R.raw.n025, "fünfundzwanzig", Color.rgb(0, 178, 82)));
    return list;
  }

  //FIXME: Get colors and text from Resource File
  // e.g. Color.RED = -65536
  public static ArrayList<BSTL> addAllAnimals() {
    // Returns 30 entries, one per letter A to Z followed by four more letters, each through the
    // six-argument constructor with -1 fourth, a letter char fifth and a colour last. Each entry
    // uses the same name for its drawable and raw resource, for example obja for both.
    ArrayList<BSTL> list = new ArrayList<>();
    // Each label is a German word with its article, and the word starts with the letter passed as
    // the char, as 'A' with der Apfel.
    list.add(new BSTL(R.drawable.obja, R.raw.obja, "der Apfel", -1, 'A', Color.RED));
    list.add(new BSTL(R.drawable.objb, R.raw.objb, "die Biene", -1, 'B', Color.rgb(242, 232, 82)));
    list.add(new BSTL(R.drawable.objc, R.raw.objc, "die Clownfische", -1, 'C', Color.rgb(0, 105, 200)));
    list.add(new BSTL(R.drawable.objd, R.raw.objd, "der Delphin", -1, 'D', Color.MAGENTA));
    list.add(new BSTL(R.drawable.obje, R.raw.obje, "der Elefant", -1, 'E', Color.GREEN));
    list.add(new BSTL(R.drawable.objf, R.raw.objf, "der Fuchs", -1, 'F', Color.GREEN));
    list.add(new BSTL(R.drawable.objg, R.raw.objg, "der Gorilla", -1, 'G', Color.rgb(242, 232, 82)));
    list.add(new BSTL(R.drawable.objh, R.raw.objh, "der Hund", -1, 'H', Color.rgb(0, 105, 200)));
    list.add(new BSTL(R.drawable.obji, R.raw.obji, "die Insel", -1, 'I', Color.MAGENTA));
    list.add(new BSTL(R.drawable.objj, R.raw.objj, "der Jaguar", -1, 'J', Color.RED));
    list.add(new BSTL(R.drawable.objk, R.raw.objk, "die Katze", -1, 'K', Color.GREEN));
    list.add(new BSTL(R.drawable.objl, R.raw.objl, "der Löwe", -1, 'L', Color.rgb(242, 232, 82)));
    list.add(new BSTL(R.drawable.objm, R.raw.objm, "die Maus", -1, 'M', Color.rgb(0, 105, 200)));
    list.add(new BSTL(R.drawable.objn, R.raw.objn, "das Nilpferd", -1, 'N', Color.MAGENTA));
    list.add(new BSTL(R.drawable.objo, R.raw.objo, "der Otter", -1, 'O', Color.RED));
    list.add(new BSTL(R.drawable.objp, R.raw.objp, "der Panda", -1, 'P', Color.MAGENTA));
    list.add(new BSTL(R.drawable.objq, R.raw.objq, "die Quallen", -1, 'Q', Color.rgb(0, 105, 200)));
    list.add(new BSTL(R.drawable.objr, R.raw.objr, "die Rehe", -1, 'R', Color.RED));
    list.add(new BSTL(R.drawable.objs, R.raw.objs, "die Spinne", -1, 'S', Color.GREEN));
    list.add(new BSTL(R.drawable.objt, R.raw.objt, "der Tiger", -1, 'T', Color.rgb(242, 232, 82)));
    list.add(new BSTL(R.drawable.obju, R.raw.obju, "der Uhu", -1, 'U', Color.GREEN));
    list.add(new BSTL(R.drawable.objv, R.raw.objv, "die Violine", -1, 'V', Color.RED));
    list.add(new BSTL(R.drawable.objw, R.raw.objw, "der Wal", -1, 'W', Color.rgb(0, 130, 247)));
    list.add(new BSTL(R.drawable.objx, R.raw.objx, "das Xylophon", -1, 'X', Color.MAGENTA));
    list.add(new BSTL(R.drawable.objy, R.raw.objy, "die Yacht", -1, 'Y', Color.rgb(242, 232, 82)));
    list.add(new BSTL(R.drawable.objz, R.raw.objz, "das Zebra", -1, 'Z', Color.MAGENTA));
    list.add(new BSTL(R.drawable.objaa, R.raw.objaa, "die Äpfel", -1, 'Ä', Color.rgb(242, 232, 82)));
    list.add(new BSTL(R.drawable.objoo, R.raw.objoo, "der Öffner", -1, 'Ö', Color.RED));
    list.add(new BSTL(R.drawable.objuu, R.raw.objuu, "Die Mühle", -1, 'ü', Color.rgb(0, 105, 200)));
    list.add(new BSTL(R.drawable.objss, R.raw.objss, "die Straße", -1, 'ß', Color.rgb(0, 255, 0)));
    return list;
  }

  // FIXME: Replace Colors and text by Resource file
  // e.g. Color.RED = -65536
  public static ArrayList<BSTL> addAllCapsHoles() {
    // Returns 30 letter entries on the ltrh drawables. addAllCaps and AddAllLowercase use the same
    // ltr raw clips and labels in the same order, so index k names the same letter in all three
    // lists.
    ArrayList<BSTL> list = new ArrayList<>();
    list.add(new BSTL(R.drawable.ltrha, R.raw.ltra, "Ah", -1, 'A', Color.RED));
    list.add(new BSTL(R.drawable.ltrhb, R.raw.ltrb, "Beh", -1, 'B', Color.rgb(242, 232, 82)));
    list.add(new BSTL(R.drawable.ltrhc, R.raw.ltrc, "Ceh", -1, 'C', Color.BLUE));
    list.add(new BSTL(R.drawable.ltrhd, R.raw.ltrd, "Deh", -1, 'D', Color.MAGENTA));
    list.add(new BSTL(R.drawable.ltrhe, R.raw.ltre, "Eh", -1, 'E', Color.RED));
    list.add(new BSTL(R.drawable.ltrhf, R.raw.ltrf, "Eff", -1, 'f', Color.rgb(0, 110, 0)));
    list.add(new BSTL(R.drawable.ltrhg, R.raw.ltrg, "Geh", -1, 'G', Color.rgb(242, 232, 82)));
    list.add(new BSTL(R.drawable.ltrhh, R.raw.ltrh, "Hah", -1, 'H', Color.MAGENTA));
    list.add(new BSTL(R.drawable.ltrhi, R.raw.ltri, "Ih", -1, 'I', Color.RED));
    list.add(new BSTL(R.drawable.ltrhj, R.raw.ltrj, "Jott", -1, 'J', Color.RED));
    list.add(new BSTL(R.drawable.ltrhk, R.raw.ltrk, "Kah", -1, 'K', Color.RED));
    list.add(new BSTL(R.drawable.ltrhl, R.raw.ltrl, "Ell", -1, 'l', Color.RED));
    list.add(new BSTL(R.drawable.ltrhm, R.raw.ltrm, "Emm", -1, 'm', Color.RED));
    list.add(new BSTL(R.drawable.ltrhn, R.raw.ltrn, "Enn", -1, 'n', Color.RED));
    list.add(new BSTL(R.drawable.ltrho, R.raw.ltro, "Oh", -1, 'O', Color.RED));
    list.add(new BSTL(R.drawable.ltrhp, R.raw.ltrp, "Peh", -1, 'P', Color.RED));
    list.add(new BSTL(R.drawable.ltrhq, R.raw.ltrq, "Quh", -1, 'Q', Color.RED));
    list.add(new BSTL(R.drawable.ltrhr, R.raw.ltrr, "Err", -1, 'r', Color.RED));
    list.add(new BSTL(R.drawable.ltrhs, R.raw.ltrs, "Ess", -1, 's', Color.RED));
    list.add(new BSTL(R.drawable.ltrht, R.raw.ltrt, "Teh", -1, 'T', Color.RED));
    list.add(new BSTL(R.drawable.ltrhu, R.raw.ltru, "Uh", -1, 'U', Color.RED));
    list.add(new BSTL(R.drawable.ltrhv, R.raw.ltrv, "Vau", -1, 'V', Color.RED));
    list.add(new BSTL(R.drawable.ltrhw, R.raw.ltrw, "Weh", -1, 'W', Color.RED));
    list.add(new BSTL(R.drawable.ltrhx, R.raw.ltrx, "Ix", -1, 'x', Color.RED));
    list.add(new BSTL(R.drawable.ltrhy, R.raw.ltry, "Ypsilon", -1, 'Y', Color.RED));
    list.add(new BSTL(R.drawable.ltrhz, R.raw.ltrz, "Zett", -1, 'Z', Color.RED));
    list.add(new BSTL(R.drawable.ltrhaa, R.raw.ltraa, "Äh", -1, 'Ä', Color.rgb(0, 110, 0)));
    list.add(new BSTL(R.drawable.ltrhoo, R.raw.ltroo, "Öh", -1, 'Ö', Color.RED));
    list.add(new BSTL(R.drawable.ltrhuu, R.raw.ltruu, "Üh", -1, 'Ü', Color.RED));
    // Uses the four-argument form: Color.RED goes into the position the other entries fill with
    // -1, and no letter char is passed.
    list.add(new BSTL(R.drawable.ltrhss, R.raw.ltrss, "Esszett", Color.RED));
    return list;
  }

  public static ArrayList<BSTL> addAllCaps() {
    // Same labels, raw clips and chars as addAllCapsHoles in the same order, but on the ltr
    // drawables, and every entry here passes Color.RED as its colour.
    ArrayList<BSTL> list = new ArrayList<>();
    list.add(new BSTL(R.drawable.ltra, R.raw.ltra, "Ah", -1, 'A', Color.RED));
    list.add(new BSTL(R.drawable.ltrb, R.raw.ltrb, "Beh", -1, 'B', Color.RED));
    list.add(new BSTL(R.drawable.ltrc, R.raw.ltrc, "Ceh", -1, 'C', Color.RED));
    list.add(new BSTL(R.drawable.ltrd, R.raw.ltrd, "Deh", -1, 'D', Color.RED));
    list.add(new BSTL(R.drawable.ltre, R.raw.ltre, "Eh", -1, 'E', Color.RED));
    list.add(new BSTL(R.drawable.ltrf, R.raw.ltrf, "Eff", -1, 'f', Color.RED));
    list.add(new BSTL(R.drawable.ltrg, R.raw.ltrg, "Geh", -1, 'G', Color.RED));
    list.add(new BSTL(R.drawable.ltrh, R.raw.ltrh, "Hah", -1, 'H', Color.RED));
    list.add(new BSTL(R.drawable.ltri, R.raw.ltri, "Ih", -1, 'I', Color.RED));
    list.add(new BSTL(R.drawable.ltrj, R.raw.ltrj, "Jott", -1, 'J', Color.RED));
    list.add(new BSTL(R.drawable.ltrk, R.raw.ltrk, "Kah", -1, 'K', Color.RED));
    list.add(new BSTL(R.drawable.ltrl, R.raw.ltrl, "Ell", -1, 'l', Color.RED));
    list.add(new BSTL(R.drawable.ltrm, R.raw.ltrm, "Emm", -1, 'm', Color.RED));
    list.add(new BSTL(R.drawable.ltrn, R.raw.ltrn, "Enn", -1, 'n', Color.RED));
    list.add(new BSTL(R.drawable.ltro, R.raw.ltro, "Oh", -1, 'O', Color.RED));
    list.add(new BSTL(R.drawable.ltrp, R.raw.ltrp, "Peh", -1, 'P', Color.RED));
    list.add(new BSTL(R.drawable.ltrq, R.raw.ltrq, "Quh", -1, 'Q', Color.RED));
    list.add(new BSTL(R.drawable.ltrr, R.raw.ltrr, "Err", -1, 'r', Color.RED));
    list.add(new BSTL(R.drawable.ltrs, R.raw.ltrs, "Ess", -1, 's', Color.RED));
    list.add(new BSTL(R.drawable.ltrt, R.raw.ltrt, "Teh", -1, 'T', Color.RED));
    list.add(new BSTL(R.drawable.ltru, R.raw.ltru, "Uh", -1, 'U', Color.RED));
    list.add(new BSTL(R.drawable.ltrv, R.raw.ltrv, "Vau", -1, 'V', Color.RED));
    list.add(new BSTL(R.drawable.ltrw, R.raw.ltrw, "Weh", -1, 'W', Color.RED));
    list.add(new BSTL(R.drawable.ltrx, R.raw.ltrx, "Ix", -1, 'x', Color.RED));
    list.add(new BSTL(R.drawable.ltry, R.raw.ltry, "Ypsilon", -1, 'Y', Color.RED));
    list.add(new BSTL(R.drawable.ltrz, R.raw.ltrz, "Zett", -1, 'Z', Color.RED));
    list.add(new BSTL(R.drawable.ltraa, R.raw.ltraa, "Äh", -1, 'Ä', Color.RED));
    list.add(new BSTL(R.drawable.ltroo, R.raw.ltroo, "Öh", -1, 'Ö', Color.RED));
    list.add(new BSTL(R.drawable.ltruu, R.raw.ltruu, "Üh", -1, 'Ü', Color.RED));
    list.add(new BSTL(R.drawable.ltrss, R.raw.ltrss, "Esszett", Color.RED));
    return list;
  }

  // FIXME: Replace Colors and text by Resource file
  // e.g. Color.RED = -65536
  public static ArrayList<BSTL> AddAllLowercase() {
    // Returns the lowercase drawables with the uppercase letters' raw clips and labels, so index k
    // plays and reads the same as index k of addAllCaps and addAllCapsHoles. The list has 30
    // entries, the last again in the four-argument form.
    ArrayList<BSTL> list = new ArrayList<>();
    list.add(new BSTL(R.drawable.lowa, R.raw.ltra, "Ah", -1, 'A', Color.RED));
    list.add(new BSTL(R.drawable.lowb, R.raw.ltrb, "Beh", -1, 'B', Color.RED));
    list.add(new BSTL(R.drawable.lowc, R.raw.ltrc, "Ceh", -1, 'C', Color.RED));
    list.add(new BSTL(R.drawable.lowd, R.raw.ltrd, "Deh", -1, 'D', Color.RED));
    list.add(new BSTL(R.drawable.lowe, R.raw.ltre, "Eh", -1, 'E', Color.RED));
    list.add(new BSTL(R.drawable.lowf, R.raw.ltrf, "Eff", Color.RED, 'f', -1));
    list.add(new BSTL(R.drawable.lowg, R.raw.ltrg, "Geh", -1, 'G', Color.RED));
    list.add(new BSTL(R.drawable.lowh, R.raw.ltrh, "Hah", -1, 'H', Color.RED));
    list.add(new BSTL(R.drawable.lowi, R.raw.ltri, "Ih", -1, 'I', Color.RED));
    list.add(new BSTL(R.drawable.lowj, R.raw.ltrj, "Jott", -1, 'J', Color.RED));
    list.add(new BSTL(R.drawable.lowk, R.raw.ltrk, "Kah", -1, 'K', Color.RED));
    list.add(new BSTL(R.drawable.lowl, R.raw.ltrl, "Ell", Color.RED, 'E', -1));
    list.add(new BSTL(R.drawable.lowm, R.raw.ltrm, "Emm", Color.RED, 'E', -1));
    list.add(new BSTL(R.drawable.lown, R.raw.ltrn, "Enn", Color.RED, 'E', -1));
    list.add(new BSTL(R.drawable.lowo, R.raw.ltro, "Oh", -1, 'O', Color.RED));
    list.add(new BSTL(R.drawable.lowp, R.raw.ltrp, "Peh", -1, 'P', Color.RED));
    list.add(new BSTL(R.drawable.lowq, R.raw.ltrq, "Quh", -1, 'Q', Color.RED));
    list.add(new BSTL(R.drawable.lowr, R.raw.ltrr, "Err", Color.RED, 'r', -1));
    list.add(new BSTL(R.drawable.lows, R.raw.ltrs, "Ess", -1, 's', Color.RED));
    list.add(new BSTL(R.drawable.lowt, R.raw.ltrt, "Teh", -1, 'T', Color.RED));
    list.add(new BSTL(R.drawable.lowu, R.raw.ltru, "Uh", -1, 'U', Color.RED));
    list.add(new BSTL(R.drawable.lowv, R.raw.ltrv, "Vau", -1, 'V', Color.RED));
    list.add(new BSTL(R.drawable.loww, R.raw.ltrw, "Weh", -1, 'W', Color.RED));
    list.add(new BSTL(R.drawable.lowx, R.raw.ltrx, "Ix", -1, 'x', Color.RED));
    list.add(new BSTL(R.drawable.lowy, R.raw.ltry, "Ypsilon", -1, 'Y', Color.RED));
    list.add(new BSTL(R.drawable.lowz, R.raw.ltrz, "Zett", -1, 'Z', Color.RED));
    list.add(new BSTL(R.drawable.lowaa, R.raw.ltraa, "Äh", -1, 'Ä', Color.RED));
    list.add(new BSTL(R.drawable.lowoo, R.raw.ltroo, "Öh", -1, 'Ö', Color.RED));
    list.add(new BSTL(R.drawable.lowuu, R.raw.ltruu, "Üh", -1, 'Ü', Color.RED));
    list.add(new BSTL(R.drawable.lowss, R.raw.ltrss, "Esszett", Color.RED));
    return list;
  }

  public static ArrayList<BSTL> AddAllShapesHoles() {
    // Returns 15 shape entries through the four-argument constructor with the colour fourth.
    // Indexes 0 to 4 use the ss1 resources, 5 to 9 ss2 and 10 to 14 ss3. AddAllShapes has the same
    // raw clip, label and colour at each index; only the drawable differs.
    ArrayList<BSTL> ary = new ArrayList<>();
    // Custom colours such as rgb(115, 4, 198) come out as opaque ARGB ints, and each one matches
    // the value AddAllShapes uses at the same index.
    ary.add(new BSTL(R.drawable.ss1d1holetrs, R.raw.ss1d1, "der Kreis",  Color.rgb(115, 4, 198)));
    ary.add(new BSTL(R.drawable.ss1d2holetrs, R.raw.ss1d2, "das Dreieck",  Color.GREEN));
    ary.add(new BSTL(R.drawable.ss1d3holetrs, R.raw.ss1d3, "das Quadrat",  Color.YELLOW));
    ary.add(new BSTL(R.drawable.ss1d4holetrs, R.raw.ss1d4, "die Raute",  Color.rgb(240, 120, 15)));
    ary.add(new BSTL(R.drawable.ss1d5holetrs, R.raw.ss1d5, "das Rechteck",  Color.RED));
    ary.add(new BSTL(R.drawable.ss2d1holetrs, R.raw.ss2d1, "das Herz",  Color.RED));
    ary.add(new BSTL(R.drawable.ss2d2holetrs, R.raw.ss2d2, "der Stern",  Color.YELLOW));
    ary.add(new BSTL(R.drawable.ss2d3holetrs, R.raw.ss2d3, "der Pfeil",  Color.GREEN));
    ary.add(new BSTL(R.drawable.ss2d4holetrs, R.raw.ss2d4, "das Sechseck",  Color.MAGENTA));
    ary.add(new BSTL(R.drawable.ss2d5holetrs, R.raw.ss2d5, "das Oval",  Color.rgb(170, 150, 150)));
    ary.add(new BSTL(R.drawable.ss3d1holetrs, R.raw.ss3d1, "die Kugel",  Color.BLUE));
    ary.add(new BSTL(R.drawable.ss3d2holetrs, R.raw.ss3d2, "der Kegel",  Color.GREEN));
    ary.add(new BSTL(R.drawable.ss3d3holetrs, R.raw.ss3d3, "der Würfel",  Color.YELLOW));
    ary.add(new BSTL(R.drawable.ss3d4holetrs, R.raw.ss3d4, "der Zylinder",  Color.rgb(240, 120, 15)));
    ary.add(new BSTL(R.drawable.ss3d5holetrs, R.raw.ss3d5, "die Pyramide",  Color.RED));
    return ary;
  }

  public static ArrayList<BSTL> AddAllShapes() {
    ArrayList<BSTL> ary = new ArrayList<>();
    // Mirrors AddAllShapesHoles index by index; setBSTLList reads both lists at one index, so a
    // change to an entry here needs the matching change there to keep clip, label and colour
    // together.
    ary.add(new BSTL(R.drawable.ss1d1trs, R.raw.ss1d1, "der Kreis",  Color.rgb(115, 4, 198)));
    ary.add(new BSTL(R.drawable.ss1d2trs, R.raw.ss1d2, "das Dreieck",  Color.GREEN));
    ary.add(new BSTL(R.drawable.ss1d3trs, R.raw.ss1d3, "das Quadrat",  Color.YELLOW));
    ary.add(new BSTL(R.drawable.ss1d4trs, R.raw.ss1d4, "die Raute",  Color.rgb(240, 120, 15)));
    ary.add(new BSTL(R.drawable.ss1d5trs, R.raw.ss1d5, "das Rechteck",  Color.RED));
    ary.add(new BSTL(R.drawable.ss2d1trs, R.raw.ss2d1, "das Herz",  Color.RED));
    ary.add(new BSTL(R.drawable.ss2d2trs, R.raw.ss2d2, "der Stern",  Color.YELLOW));
    ary.add(new BSTL(R.drawable.ss2d3trs, R.raw.ss2d3, "der Pfeil",  Color.GREEN));
    ary.add(new BSTL(R.drawable.ss2d4trs, R.raw.ss2d4, "das Sechseck",  Color.MAGENTA));
    ary.add(new BSTL(R.drawable.ss2d5trs, R.raw.ss2d5, "das Oval",  Color.rgb(170, 150, 150)));
    ary.add(new BSTL(R.drawable.ss3d1trs, R.raw.ss3d1, "die Kugel",  Color.BLUE));
    ary.add(new BSTL(R.drawable.ss3d2trs, R.raw.ss3d2, "der Kegel",  Color.GREEN));
    ary.add(new BSTL(R.drawable.ss3d3trs, R.raw.ss3d3, "der Würfel",  Color.YELLOW));
    ary.add(new BSTL(R.drawable.ss3d4trs, R.raw.ss3d4, "der Zylinder",  Color.rgb(240, 120, 15)));
    ary.add(new BSTL(R.drawable.ss3d5trs, R.raw.ss3d5, "die Pyramide",  Color.RED));
    return ary;
  }

  public static ArrayList<BSTL> AddAllColors() {
    // Returns 15 colour entries through the four-argument constructor, each pairing a colour
    // drawable and a cs raw clip with the German colour name and its Color int. The raw clips run
    // cs1a to cs3e in order, five per group.
    ArrayList<BSTL> ary = new ArrayList<>();
    ary.add(new BSTL(R.drawable.clrred, R.raw.cs1a, "Rot",  Color.RED));
    ary.add(new BSTL(R.drawable.clrgreen, R.raw.cs1b, "Grün",  Color.rgb(0, 120, 0)));
    ary.add(new BSTL(R.drawable.clrpink, R.raw.cs1c, "Rosa",  Color.rgb(255, 174, 201)));
    ary.add(new BSTL(R.drawable.clrblue, R.raw.cs1d, "Blau",  Color.BLUE));
    ary.add(new BSTL(R.drawable.clryellow, R.raw.cs1e, "Gelb",  Color.YELLOW));
    ary.add(new BSTL(R.drawable.clrbrown, R.raw.cs2a, "Braun",  Color.rgb(102, 51, 0)));
    // White is built as rgb(254, 255, 255), which as an int differs from Color.WHITE, so an
    // equality test against Color.WHITE does not match this entry.
    ary.add(new BSTL(R.drawable.clrwhite, R.raw.cs2b, "Weiß",  Color.rgb(254, 255, 255)));
    ary.add(new BSTL(R.drawable.clrblack, R.raw.cs2c, "Schwarz",  Color.BLACK));
    ary.add(new BSTL(R.drawable.clrgray, R.raw.cs2d, "Grau",  Color.GRAY));
    ary.add(new BSTL(R.drawable.clrcyan, R.raw.cs2e, "Hellblau",  Color.CYAN));
    ary.add(new BSTL(R.drawable.clrpurple, R.raw.cs3a, "Lila",  Color.rgb(102, 0, 204)));
    ary.add(new BSTL(R.drawable.clrmagenta, R.raw.cs3b, "Magenta",  Color.MAGENTA));
    ary.add(new BSTL(R.drawable.clrviolet, R.raw.cs3c, "Violet",  Color.rgb(153, 51, 255)));
    ary.add(new BSTL(R.drawable.clrlime, R.raw.cs3d, "Hellgrün",  Color.rgb(102, 255, 51)));
    ary.add(new BSTL(R.drawable.clrorange, R.raw.cs3e, "Orange",  Color.rgb(255, 165, 0)));
    return ary;
  }
}
