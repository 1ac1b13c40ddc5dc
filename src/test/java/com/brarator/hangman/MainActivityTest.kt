/*
 * Robolectric tests for the game screen, each reaching MainActivity through the Tiere button of
 * the category screen. The word is random, so right and wrong letters are taken from the shared
 * static state on MainActivity (suchWort, leben, pictureTyp), not fixed. Keyboard buttons are
 * clicked by their text, and the checks cover the word view, the picture's resource name, the
 * result text and the win and loss counts in "statistik".
 */
package com.brarator.hangman

import android.view.View
import android.widget.Button
import android.widget.ImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /**
     * The points are written before the category screen starts, so the win and loss counts can be
     * checked after a game.
     */
    private fun game(punkte: Int = 0) = startKategorie(punkte).play("Tiere", "tiere")

    private fun MainActivity.wort() = text(R.id.suchwort)

    private fun MainActivity.zurueck() = findViewById<Button>(R.id.backButton).visibility

    /** Prüft, dass das Bild die Stufe [stufe] der Bildreihe zeigt, die pictureTyp gewählt hat. */
    private fun MainActivity.assertBild(stufe: Int) {
        // A pictureTyp of 1 selects "tier", 2 selects "luft" and any other value "bild"; stage 3
        // with pictureTyp 2 expects the resource "luft3".
        val reihe = when (MainActivity.pictureTyp) { 1 -> "tier"; 2 -> "luft"; else -> "bild" }
        val bild = shadowOf(findViewById<ImageView>(R.id.imageView).drawable).createdFromResId
        assertEquals("$reihe$stufe", resources.getResourceEntryName(bild))
    }

    /**
     * Only letters A to Z that are missing from the word, so umlauts never count as wrong letters
     * here.
     */
    private fun falscheBuchstaben() = ('A'..'Z').filter { it !in MainActivity.suchWort }.map { it.toString() }

    /**
     * toSet clicks each distinct letter once, because one click fills every place of that letter.
     */
    private fun MainActivity.gewinnen() = MainActivity.suchWort.toSet().forEach { click(it.toString()) }

    @Test
    fun newGameShowsOneBlankPerLetterAndTheFirstPicture() {
        val game = game()
        // A five-letter word shows as "_ _ _ _ _".
        assertEquals(List(MainActivity.suchWort.length) { "_" }.joinToString(" "), game.wort())
        game.assertBild(1)
        assertEquals(View.GONE, game.zurueck())
    }

    @Test
    fun rightLetterFillsEveryPlaceAndWrongLetterCostsALife() {
        val game = game()
        val buchstabe = MainActivity.suchWort[0]
        game.click(buchstabe.toString())
        // For the word "HUHN" and the letter H the view shows "H _ H _".
        assertEquals(MainActivity.suchWort.map { if (it == buchstabe) it else '_' }.joinToString(" "), game.wort())
        game.assertBild(1)
        game.click(falscheBuchstaben()[0])
        game.assertBild(2)
        // One wrong letter leaves 5 lives and moves the picture from stage 1 to 2.
        assertEquals(5, MainActivity.leben)
    }

    @Test
    fun completedWordWinsAPointAndEndsTheGame() {
        // 4 stored points must become 5 after the win.
        val game = game(punkte = 4)
        game.gewinnen()
        assertEquals("Gewonnen! Du hast ein Punkt erhalten!", game.text(R.id.ergebnis))
        assertEquals(5, statistik().getInt("gewonnen", 0))
        assertEquals(View.VISIBLE, game.zurueck())
        val wort = game.wort()
        // Once the game is over, a further wrong click must change neither the word, the picture
        // nor the count.
        game.click(falscheBuchstaben()[0])
        assertEquals(wort, game.wort())
        game.assertBild(1)
        assertEquals(5, statistik().getInt("gewonnen", 0))
    }

    @Test
    fun wordWithIIsWonOnATurkishDevice() {
        val sprache = Locale.getDefault()
        Locale.setDefault(Locale.forLanguageTag("tr-TR"))
        try {
            var game: MainActivity
            do game = game() while (MainActivity.suchWort.none { it == 'I' || it == 'İ' })
            game.gewinnen()
            assertEquals("Gewonnen! Du hast ein Punkt erhalten!", game.text(R.id.ergebnis))
        } finally {
            // Restores the default locale so later tests run under the usual one.
            Locale.setDefault(sprache)
        }
    }

    @Test
    fun sixWrongLettersLoseTheGame() {
        // A stored loss count of 2 must become 3.
        statistik().edit().putInt("verloren", 2).commit()
        val game = game()
        falscheBuchstaben().take(6).forEach { game.click(it) }
        assertEquals("Leider verloren!\nDas gesuchte Wort war:${MainActivity.suchWort}", game.text(R.id.ergebnis))
        assertEquals(3, statistik().getInt("verloren", 0))
        assertEquals(View.VISIBLE, game.zurueck())
        game.assertBild(6)
    }

    @Test
    fun hilfeNamesTheSecondLetter() {
        game().click("Hilfe")
        // The hint uses index 1, so the word needs at least two letters.
        assertEquals("Der zweite Buchstabe ist ein ${MainActivity.suchWort[1]}", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun zurueckShowsTheNewPointsAndWhatTheyUnlock() {
        val game = game(punkte = 2)
        game.gewinnen()
        game.click("Zurück")
        val intent = shadowOf(game).nextStartedActivity
        assertEquals(Kategorie::class.java.name, intent.component!!.className)
        val kategorie = Robolectric.buildActivity(Kategorie::class.java, intent).setup().get()
        // 2 points plus the win give 3, which is exactly the threshold that opens Länder.
        assertEquals("Deine Punkte: 3", kategorie.text(R.id.statistik))
        kategorie.play("Länder", "laender")
    }

    @Test
    fun everyWordCanBeWonWithTheKeyboard() {
        val game = game()
        // Every button with a one-character text counts as a key, and there must be 29 of them.
        val tasten = game.buttons().map { it.text.toString() }.filter { it.length == 1 }.toSet()
        assertEquals(29, tasten.size)
        for (kategorie in listOf("tiere", "laender", "gemischt", "filme", "sportarten", "staedte", "schwer")) {
            val woerter = game.loadWordList(kategorie)
            assertTrue(kategorie, woerter.isNotEmpty())
            for (wort in woerter) {
                // Uppercasing with the German locale makes the comparison with the keys
                // independent of the device locale.
                assertTrue(wort, wort.uppercase(Locale.GERMAN).all { it.toString() in tasten })
            }
        }
    }
}
