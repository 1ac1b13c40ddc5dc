package com.brarator.hangman

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity

/**
 * Die Klasse Kategorie beinhaltet alle benötigten Funktionen um die Auswahl der verschiedenen Kategorien für das Spiel Hangman darzustellen.
 * Dabei ist jede Kategorie durch das Erreichen einer bestimmten Punktzahl freischaltbar.
 */
class Kategorie : AppCompatActivity() {

    /**
     * Speichert die erlangten Sterne für das Spiel
     */
    companion object {
        /**
         * Cache of the saved counters. loadStatistik overwrites both on every onCreate, and
         * nothing in this class writes them back. They are separate fields from
         * MainActivity.gewonnen and share only the "statistik" preferences file.
         */
        var gewonnen: Int = 0
        var verloren: Int = 0
    }

    /**
     * Erstellt das Layout mit den verschiedenen Kategorien für das Spiel
     *
     * @param savedInstanceState ist das Speicher-Bundle für die Kategorie Activity
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_kategorie)
        // Runs after setContentView because loadStatistik looks up R.id.statistik, which exists
        // only once the layout is set.
        loadStatistik()
    }

    /**
     * Lädt die Statistik über die geschaffte Sternezahl
     */
    fun loadStatistik() {
        // Same file name and keys as MainActivity.saveStatistik, so renaming either side splits
        // the counts. On first start both keys are absent and read as 0.
        val sharedPreferences = getSharedPreferences("statistik", MODE_PRIVATE)
        gewonnen = sharedPreferences.getInt("gewonnen", 0)
        verloren = sharedPreferences.getInt("verloren", 0)

        // Hier kannst du die geladenen Statistiken verwenden
        val statistikText = findViewById<TextView>(R.id.statistik)
        // Only wins are shown, so a lost game never lowers this value.
        statistikText.text = "Deine Punkte: $gewonnen"
    }

    /**
     * Startet das Spiel mit der Kategorie gemischt, wenn die entsprechende Anzahl an Sternen vorhanden ist.
     *
     * @param view ist die View für das Gemischt Objekt
     */
    fun clickGemischt(view: View) {
        // Unlock thresholds compare against gewonnen as loaded in onCreate: Länder 3, Gemischt 6,
        // Filme 9, Sport 12, Städte 15, Schwer 20. Tiere has no threshold. With 7 points Länder
        // and Gemischt open, while Filme shows the toast.
        if (gewonnen >= 6) {
            // Den Intent für die Aktivität erzeugen die gestartet werden soll
            val intent = Intent( this, MainActivity::class.java)

            // Übergibt der Aktivität die Wortschatzliste(Kategorie)
            intent.putExtra("kategorie", "gemischt")
            // The "kategorie" value must match a key in MainActivity.loadWordList, otherwise no
            // word can be drawn there.
            startActivity(intent)
        }
        // Ansonsten wird ein Toast mit Fehlermeldung angezeigt
        else {
            Toast.makeText(this, "Du benötigst mind. 6 Punkte um diese Kategorie spielen zu können!", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Startet das Spiel mit der Kategorie Tier
     *
     * @param view ist die View für das Tier Button Objekt
     */
    fun clickTiere(view: View) {
        // Den Intent für die Aktivität erzeugen die gestartet werden soll
        val intent = Intent( this, MainActivity::class.java)

        // Übergibt der Aktivität die Wortschatzliste(Kategorie)
        intent.putExtra("kategorie", "tiere")
        startActivity(intent)
    }

    /**
     * Startet das Spiel mit der Kategorie Länder, wenn die entsprechende Anzahl an Sternen vorhanden ist.
     *
     * @param view ist die View für das Länder Button Objekt
     */
    fun clickLand(view: View) {
        if (gewonnen >= 3) {
            // Den Intent für die Aktivität erzeugen die gestartet werden soll
            val intent = Intent( this, MainActivity::class.java)
            // Übergibt der Aktivität die Wortschatzliste(Kategorie)
            intent.putExtra("kategorie", "laender")
            startActivity(intent)
        }
        // Ansonsten wird ein Toast mit Fehlermeldung angezeigt
        else {
            Toast.makeText(this, "Du benötigst mind. 3 Punkte um diese Kategorie spielen zu können!", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Startet das Spiel mit der Kategorie Film, wenn die entsprechende Anzahl an Sternen vorhanden ist.
     *
     * @param view ist die View für das Filme Button Objekt
     */
    fun clickFilme(view: View) {
        if (gewonnen >= 9) {
            // Den Intent für die Aktivität erzeugen die gestartet werden soll
            val intent = Intent( this, MainActivity::class.java)
            // Übergibt der Aktivität die Wortschatzliste(Kategorie)
            intent.putExtra("kategorie", "filme")
            startActivity(intent)
        }
        // Ansonsten wird ein Toast mit Fehlermeldung angezeigt
        else {
            Toast.makeText(this, "Du benötigst mind. 9 Punkte um diese Kategorie spielen zu können!", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Startet das Spiel mit der Kategorie Sport, wenn die entsprechende Anzahl an Sternen vorhanden ist.
     *
     * @param view ist die View für das Sport Button Objekt
     */
    fun clickSport(view: View) {
        if (gewonnen >= 12) {
            // Den Intent für die Aktivität erzeugen die gestartet werden soll
            val intent = Intent( this, MainActivity::class.java)
            // Übergibt der Aktivität die Wortschatzliste(Kategorie)
            intent.putExtra("kategorie", "sportarten")
            startActivity(intent)
        }
        // Ansonsten wird ein Toast mit Fehlermeldung angezeigt
        else {
            Toast.makeText(this, "Du benötigst mind. 12 Punkte um diese Kategorie spielen zu können!", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Startet das Spiel mit der Kategorie Städte, wenn die entsprechende Anzahl an Sternen vorhanden ist.
     *
     * @param view ist die View für das Städte Button Objekt
     */
    fun clickStaedte(view: View) {
        if (gewonnen >= 15) {
            val intent = Intent( this, MainActivity::class.java)
            intent.putExtra("kategorie", "staedte")
            startActivity(intent)
        }
        else {
            Toast.makeText(this, "Du benötigst mind. 15 Punkte um diese Kategorie spielen zu können!", Toast.LENGTH_SHORT).show()
        }

    }

    /**
     * Startet das Spiel mit der Kategorie Schwer, wenn die entsprechende Anzahl an Sternen vorhanden ist.
     *
     * @param view ist die View für das Schwer Button Objekt
     */
    fun clickSchwer(view: View) {

        if (gewonnen >= 20) {
            val intent = Intent( this, MainActivity::class.java)
            intent.putExtra("kategorie", "schwer")
            startActivity(intent)
        }
        else {
            Toast.makeText(this, "Du benötigst mind. 20 Punkte um diese Kategorie spielen zu können!", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Öffnet die Seite der App im Store, ersatzweise im Browser
     *
     * @param view ist die View für das Rate das Spiel Button Objekt
     */
    fun onRateAppClick(view: View) {
        val appPackageName = packageName
        try {
            // The package name serves as this app's id in the URI. If no installed app handles
            // this URI, startActivity throws ActivityNotFoundException and the catch opens the web
            // page instead.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("appmarket://details?id=$appPackageName")))
        } catch (anfe: ActivityNotFoundException) {
            // Wenn kein Store verfügbar ist, wird die Seite im Browser geöffnet
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")))
        }
    }


}
