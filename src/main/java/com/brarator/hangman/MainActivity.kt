package com.brarator.hangman

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import java.util.Locale
import kotlin.random.Random

/**
 * Die Klasse MainActivity beinhaltet alle benötigten Funktionen um das HangmanSpiel in allen Funktionalitäten vollständig mit einer guten Visualisierung umzusetzen.
 * Zudem wird die Speicherung des Punkte einer Gewonnen Partie und das Starten der anderen Aktivitäten dort geregelt.
 */
class MainActivity : AppCompatActivity() {

    //Speichert die Global vorhandenen Variablen bzw. Werte
    companion object GameState {
        /**
         * Static state shared by every MainActivity instance in the process. initGame resets
         * suchWort, rateWort, leben and pictureTyp for each new game. Reading suchWort or rateWort
         * before initGame throws UninitializedPropertyAccessException.
         */
        lateinit var suchWort: String // Das zu ratende Wort
        lateinit var rateWort: CharArray // Das Wort, dass sukzessive durch das Raten gefüllt wird bis es vollständig ist und somit das Spiel gewonnen ist.
        var gewonnen = 0 // Stellt die Anzahl der insgesamt gesammelten Punkte der Statistik dar
        var verloren = 0 // Stellt die Anzahl der insgesamt verlorenen Spiele der Statistik dar
        /**
         * Six lives match the six pictures per set in updatePicture.
         */
        var leben = 6 //Anzahl der Leben bis das Spiel verloren ist.
        var pictureTyp = 1 // Stellt den Bildtyp dar und wird zufällig bestimmt.
    }

    /**
     * Erstellt das Spiel-Layout und startet das Spiel mit der übergebenen Kategorie
     *
     * @param savedInstanceState ist das Speicher-Bundle für die MainActivity
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // The activity expects to be started with the "kategorie" extra. Without any extras the !!
        // throws. A missing key gives null, which toString() turns into "null", a kategorie
        // loadWordList does not know.
        val extras = intent.extras!!
        initGame(extras.getString("kategorie").toString())
    }

    /**
     * Initialisiert das Spiel mit den Standardwerten und lädt die Statistiken.
     * Zudem Wird definitiert welche Kategorie ausgewählt wurde um von dort ein Wort in das Array zulegen
     *
     * @param kategorie ist die ausgewählt Kategorie zu dem das Wort gespeichert werden soll welches erraten werden muss
     */
    private fun initGame(kategorie: String) {
        // Uppercased because handleButtonClick compares case-sensitively, so the letters passed in
        // must be uppercase too. For example, "Hund" becomes "HUND".
        suchWort = chooseWord(kategorie).uppercase(Locale.GERMAN)
        leben = 6

        // One placeholder per letter, e.g. "HUND" gives four '_'. It must be assigned before
        // updateUI, which reads rateWort.
        rateWort = CharArray(suchWort.length) { '_' }


        // The upper bound is exclusive, so pictureTyp is 1, 2 or 3. It is set before updateUI
        // because updatePicture picks the picture set from it.
        pictureTyp = Random.nextInt(1, 4)

        // Hintergrundbild basierend auf den verlorenen Leben setzen
        updateUI()
        // Statistiken laden
        val sharedPreferences = getSharedPreferences("statistik", MODE_PRIVATE)
        // Loaded so that saveStatistik increments the saved totals rather than whatever the
        // companion held.
        gewonnen = sharedPreferences.getInt("gewonnen", 0)
        verloren = sharedPreferences.getInt("verloren", 0)

        // Zurück Button wird unsichtbar, da das Spiel gerade erst beginnen soll.
        val backButton: Button = findViewById(R.id.backButton)
        // Hidden until the game ends. handleButtonClick shows it again on a win or a loss.
        backButton.visibility = View.GONE

    }

    /**
     * Aktuell wird die UI aktualisiert indem das Suchwort aktualisiert wird und das Bild in der related Methode.
     *
     */
    private fun updateUI() {
        val suchwortView = findViewById<TextView>(R.id.suchwort)
        // Spaces go between the placeholders, so "____" shows as "_ _ _ _", and after guessing U
        // in "HUND" as "_ U _ _".
        suchwortView.text = rateWort.joinToString(" ")

        // Hintergrundbild basierend auf den verlorenen Leben setzen
        updatePicture()
    }

    /**
     * Aktuell wird passend zu der derzeitigen Leben Anzahl das passende Bild angezeigt
     *
     */
    private fun updatePicture() {
        // Any pictureTyp other than 1 or 2 falls to the bild set. Within a set, leben 6 shows
        // picture 1 and each lost life moves one picture further. leben 0 reuses picture 6.
        val drawable = if (pictureTyp == 1) {
            when (leben) {
                6 -> R.drawable.tier1 // Tier 1
                5 -> R.drawable.tier2 // Tier 2
                4 -> R.drawable.tier3 // Tier 3
                3 -> R.drawable.tier4 // Tier 4
                2 -> R.drawable.tier5 // Tier 5
                1 -> R.drawable.tier6 // Tier 6
                else -> R.drawable.tier6
            }
        } else if (pictureTyp == 2) {
            when (leben) {
                6 -> R.drawable.luft1
                5 -> R.drawable.luft2
                4 -> R.drawable.luft3
                3 -> R.drawable.luft4
                2 -> R.drawable.luft5
                1 -> R.drawable.luft6
                else -> R.drawable.luft6
            }
        } else {
            when (leben) {
                6 -> R.drawable.bild1
                5 -> R.drawable.bild2
                4 -> R.drawable.bild3
                3 -> R.drawable.bild4
                2 -> R.drawable.bild5
                1 -> R.drawable.bild6
                else -> R.drawable.bild6
            }
        }

        findViewById<ImageView>(R.id.imageView).setImageResource(drawable)
    }

    /**
     * Damit kann jeder gewählte Buchstabe per ClickListener überprüft werden auf Korrektheit
     *
     * @param view ist die view des gewählten Buchstabe Button Objekt
     */
    fun clickBuchstabe(view: View) {
        val button = view as Button
        // Only the first character of the button text is used as the guess.
        handleButtonClick(button.text[0])
    }

    /**
     * Eine Toast Nachricht wird dort (Unten) gezeigt mit dem zweiten Buchstabe des gesuchten Wortes. Man könnte vorher vorraussetzen, dass es kein 1 Buchstabe ist bzw. dass die Kategorie schwer nicht dem erspart bleibt.
     *
     * @param view ist die view des Hilfe Button Objekt
     */
    public fun clickHilfe(view: View) {
        // Index 1 is the second character of the uppercased word, e.g. 'U' for "HUND".
        val chr = suchWort[1]
        Toast.makeText(this, "Der zweite Buchstabe ist ein $chr", Toast.LENGTH_SHORT).show()
    }

    /**
     * Per Eingabe muss überprüft werden ob überhaupt noch Leben vorhanden sind
     *
     * @param letter ist die ausgewählte Buchstabe die überprüft werden muss
     */
    fun handleButtonClick(letter: Char) {
        // Once the word is complete or leben is 0, further letters change nothing. A letter
        // already tried is checked again: a correct one fills the same positions, and a wrong one
        // costs another life.
        if (leben > 0 && '_' in rateWort) {
            // Buchstabe in Suchwort prüfen
            if (suchWort.contains(letter)) {
                // ersetze alle passenden unterstriche mit buchstaben
                for (index in suchWort.indices) { if (suchWort[index] == letter) { rateWort[index] = letter } }
            }
            //Ansonsten wird Anzahl der Leben verringert
            else {
                leben--
            }
            // UI wird aktualisiert
            updateUI()

            // Spiel wird bzw. Popup mit Gewonnen oder Verloren wird angezeigt
            if (!rateWort.contains('_')) {
                // This is checked before the loss branch. A correct guess never lowers leben, so a
                // completed word always counts as a win.
                showMessage("Gewonnen! Du hast ein Punkt erhalten!")
                // Each finished game is saved once, because afterwards the guard above blocks
                // further input.
                saveStatistik(true)
                // Set Back Button to visible
                val backButton: Button = findViewById(R.id.backButton)
                backButton.visibility = View.VISIBLE
            } else if (leben == 0) {
                showMessage("Leider verloren!\nDas gesuchte Wort war:$suchWort")
                saveStatistik(false)
                // Set Back Button to visible
                val backButton: Button = findViewById(R.id.backButton)
                backButton.visibility = View.VISIBLE
            }
        }
        updateUI()
    }

    /**
     * Zeigt die Nachricht im Ergebnis-Textfeld an, ohne Spiel- oder Speicheraktionen auszuführen.
     *
     * @param message ist die Nachricht die in der view angezeigt wird
     */
    private fun showMessage(message: String) {
        val ergebnisView = findViewById<TextView>(R.id.ergebnis)
        ergebnisView.text = message
    }

    /**
     * Es wird ein Random Wort der jeweiligen Kategorie ausgewählt wobei jedes Mal die Liste verändert wird.
     *
     * @param kategorie ist die vorhandene Kategorie mit den Wörtern die hier eingefügt werden.
     */
    private fun chooseWord(kategorie: String): String {
        // Wähle ein zufälliges Wort aus der geladenen Wortliste
        val wordList = loadWordList(kategorie).shuffled()
        // shuffled() returns a shuffled list, so first() picks a random entry. An unknown
        // kategorie yields an empty list, on which first() throws NoSuchElementException.
        return wordList.first()
    }

    /**
     * Liefert die Wortliste der übergebenen Kategorie; bei unbekannter Kategorie eine leere Liste.
     *
     * @param kategorie ist die Kategorie, deren Wörter geladen werden
     */
    fun loadWordList(kategorie: String): List<String> {
        // The keys must match the "kategorie" extras sent by Kategorie. Words are stored in mixed
        // case, and initGame uppercases them.
        val wordListe : List<String> = when (kategorie) {
            "tiere" -> listOf(
                "Elefant",
                "Giraffe",
                "Loewe",
                "Tiger",
                "Baer",
                "Gorilla",
                "Panda",
                "Krokodil",
                "Kaenguru",
                "Dromedar",
                "Koala",
                "Eisbaer",
                "Flusspferd",
                "Nashorn",
                "Affe",
                "Pinguin",
                "Zebra",
                "Fuchs",
                "Schlange",
                "Kamele",
                "Wurm",
                "Fledermaus",
                "Eule",
                "Eichhoernchen",
                "Kameleopard",
                "Gepard",
                "Kolibri",
                "Wombat",
                "Stinktier",
                "Ameise",
                "Hirsch",
                "Wolf",
                "Flamingo",
                "Hai",
                "Delfin",
                "Seehund",
                "Eichhorn",
                "Schnecke",
                "Schmetterling",
                "Frosch",
                "Barsch",
                "Qualle",
                "Kraken",
                "Oktopus",
                "Papagei",
                "Schildkroete",
                "Gazelle",
                "Molch",
                "Hamster",
                "Koala",
                "Gecko",
                "Hei",
                "Hund",
                "Elch",
                "Biene",
                "Wespe",
                "Pinguin",
                "Katze",
                "Schwein",
                "Huhn",
                "Ente",
                "Rochen",
                "Adler"
            )

            "gemischt" -> listOf(
                "Haus",
                "Auto",
                "Flugzeug",
                "Schaukel",
                "Stift",
                "Glas",
                "Flasche",
                "Herd",
                "Blume",
                "Rose",
                "Kuchen",
                "Erdbeere",
                "Apfelkuchen",
                "Backbleck",
                "Schokolade",
                "Weihnachten",
                "Ostern",
                "Herbstferien",
                "Urlaub",
                "Schiff",
                "Laptop",
                "Schrank",
                "Regal",
                "Fernseher",
                "Computer",
                "Tisch",
                "Pilot",
                "Koch",
                "Eierkocher",
                "Zeitung",
                "Buch",
                "Zug",
                "Bahn",
                "Taxi",
                "Pilz",
                "Blaubeere",
                "Wohnung",
                "Baumhaus",
                "Pause",
                "Samen",
                "Glocke",
                "Turm",
                "Burg",
                "Zauberer",
                "Kartoffel",
                "Buchstabe",
                "Wurst",
                "Stein",
                "Graben",
                "Leiter",
                "Hut",
                "Ring",
                "Rahmen",
                "Butter",
                "Kind",
                "Sohn",
                "Mutter",
                "Baby",
                "Tomate",
                "Brunnen",
                "Ziegelstein",
                "Keks",
                "Buchladen"
            )

            "laender" -> listOf(
                "Deutschland",
                "Frankreich",
                "Spanien",
                "Italien",
                "Grossbritannien",
                "USA",
                "Kanada",
                "Brasilien",
                "Argentinien",
                "China",
                "Indien",
                "Kolumbien",
                "Kuba",
                "Mali",
                "Lettland",
                "Japan",
                "Suedkorea",
                "Russland",
                "Australien",
                "Suedafrika",
                "Norwegen",
                "Daenemark",
                "Niederlande",
                "Mexiko",
                "Schweden",
                "Norwegen",
                "Schweiz",
                "Mexiko",
                "Belgien",
                "Polen",
                "Ungarn",
                "Ukraine",
                "Luxemburg",
                "Philippinen",
                "Jamaika",
                "Katar",
                "Niederlande",
                "Belgien",
                "Portugal",
                "Oesterreich",
                "Griechenland",
                "Tuerkei",
                "Thailand",
                "Vietnam",
                "Neuseeland",
                "Irland",
                "Kolumbien",
                "Peru",
                "Chile",
                "Suedafrika",
                "Aegypten",
                "Iran",
                "Irak",
                "Portugal",
                "Island",
                "Lichtenstein",
                "Vatikanstadt",
                "Monaco"
            )

            "staedte" -> listOf(
                "Berlin",
                "Hamburg",
                "Muenchen",
                "Koeln",
                "Frankfurt",
                "Stuttgart",
                "Moskau",
                "London",
                "Paris",
                "Tokio",
                "Madrid",
                "Rom",
                "Wien",
                "Warschau",
                "Mailand",
                "Prag",
                "Odessa",
                "Stockholm",
                "Turin",
                "Oslo",
                "Duesseldorf",
                "Dortmund",
                "Essen",
                "Leipzig",
                "Bremen",
                "Dresden",
                "Helsinki",
                "Dublin",
                "Kabul",
                "Luanda",
                "Minsk",
                "Sofia",
                "Athen",
                "Riga",
                "Hannover",
                "Nuernberg",
                "Duisburg",
                "Bochum",
                "Wuppertal",
                "Bielefeld",
                "Kairo",
                "Delhi",
                "Peking",
                "Bonn",
                "Uelzen",
                "Celle",
                "Lueneburg",
                "Buxtehude",
                "Braunschweig",
                "Erfurt",
                "Dubai",
            )

            "sportarten" -> listOf(
                "Fussball",
                "Basketball",
                "Tennis",
                "Golf",
                "Rugby",
                "Baseball",
                "Softball",
                "Volleyball",
                "Handball",
                "Tischtennis",
                "Badminton",
                "Leichtathletik",
                "Schwimmen",
                "Rudern",
                "Kanu",
                "Segeln",
                "Radfahren",
                "Boxen",
                "Judo",
                "Karate",
                "Ringen",
                "Fechten",
                "Klettern",
                "Turnen",
                "Skifahren",
                "Tanzen",
                "Snowboarden",
                "Eiskunstlauf",
                "Wasserski",
                "Triathlon",
                "Marathon",
                "Gewichtheben",
                "Judo",
                "Reiten",
                "Skateboarden",
                "Surfen",
                "Tauchen",
                "Hockey",
                "Eishockey",
                "Cricket",
                "AmericanFootball",
                "Squash",
                "Karate",
            )

            "filme" -> listOf(
                "Titanic",
                "Simpsons",
                "Heman",
                "JurassicPark",
                "StarWars",
                "SpiderMan",
                "Matrix",
                "BreakingBad",
                "Flash",
                "Aquaman",
                "IronMan",
                "Batman",
                "Superman",
                "WonderWoman",
                "Dschungelbuch",
                "ToyStory",
                "Mulan",
                "Aladdin",
                "Arielle",
                "Friends",
                "Futurama",
                "Dexter",
                "Sherlock",
                "MadMen",
                "Gladiator",
                "Inception",
                "Terminator",
                "GZSZ",
                "Stromberg",
                "Tatortreiniger",
                "Tatort",
                "Schneewittchen",
                "Dracula",
                "Siebenstein",
                "Hulk",
                "Wolverine"

            )

            "schwer" -> listOf(
                "Extravagant",
                "Pharmazeut",
                "Ambivalenz",
                "Kakophonie",
                "Pseudonym",
                "Quintessenz",
                "Chiffonier",
                "Ephemeral",
                "Misanthrop",
                "Xylophon",
                "Obelisk",
                "Hippopotamus",
                "Kaleidoskop",
                "Megalomanie",
                "Nihilismus",
                "Paradigmawechsel",
                "Korrelation",
                "Oxymoron",
                "Renaissance",
                "Serendipität",
                "Triskaidekaphobie",
                "Utopie",
                "Vorurteil",
                "Weltanschauung",
                "Zynismus",
                "Juxtaposition",
                "Epiphänomen",
                "Heterogenität",
                "Ineffable",
                "Kinetik",
                "Lethargie",
                "Metamorphose",
                "Nostalgie",
                "Oblivion",
                "Panache",
                "Quantenmechanik",
                "Resilienz",
                "Silhouette",
                "Quantenphysik",
            )

            else -> emptyList()
        }
        return wordListe
    }

    /**
     * Erstellt einen Speicher und speichert die Anzahl der gewonnenen und verlorenen Spiele
     *
     * @param hasGewonnen wird auf einen boolean Wert geprüft
     */
    fun saveStatistik(hasGewonnen: Boolean) {
        val sharedPreferences = getSharedPreferences("statistik", MODE_PRIVATE)
        if (hasGewonnen) {
            // The companion counter is incremented and then both values are written, so it must
            // already hold the saved total loaded in initGame.
            gewonnen++
        } else {
            verloren++
        }

        val editor = sharedPreferences!!.edit()
        editor.putInt("gewonnen", gewonnen)
        editor.putInt("verloren", verloren)
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so Kategorie reads the new count when it is created again.
        editor.apply()

    }
    /**
     * Kehrt zur Auswahl der Kategorien zurück.
     *
     * @param view ist die view des Zurück Button Objektes
     */
    fun clickBack(view: View) {
        // Starts a new Kategorie instance, whose onCreate reloads the counters and with them the
        // unlocked categories.
        val intent = Intent(this, Kategorie::class.java)
        startActivity(intent)
    }
}
