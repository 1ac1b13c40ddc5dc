package com.brarator.hangman

import android.app.Activity
import android.content.Context
import android.widget.Button
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Die sichtbaren Knöpfe des Bildschirms. */
fun Activity.buttons() = window.decorView.touchables.filterIsInstance<Button>()

/** Klickt den sichtbaren Knopf mit diesem Text, so wie ein Finger es täte. */
fun Activity.click(text: String) = buttons().single { it.text.toString() == text }.performClick()

fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

fun statistik() = RuntimeEnvironment.getApplication().getSharedPreferences("statistik", Context.MODE_PRIVATE)

fun startKategorie(punkte: Int): Kategorie {
    statistik().edit().putInt("gewonnen", punkte).commit()
    return Robolectric.buildActivity(Kategorie::class.java).setup().get()
}

/** Klickt einen Kategorie-Knopf und startet das Spiel mit dem Intent, den der Klick abschickt. */
fun Kategorie.play(knopf: String, kategorie: String): MainActivity {
    click(knopf)
    val intent = shadowOf(this).nextStartedActivity
    assertEquals(MainActivity::class.java.name, intent.component!!.className)
    assertEquals(kategorie, intent.getStringExtra("kategorie"))
    return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
}
