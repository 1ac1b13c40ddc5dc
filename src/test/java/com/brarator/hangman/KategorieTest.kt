/*
 * Robolectric tests for the category screen: each test seeds the "gewonnen" count in the
 * "statistik" preferences, starts Kategorie, presses buttons by their text and checks the intent
 * it starts next or the latest toast. Locked buttons start nothing and show a toast naming the
 * needed points, while open ones start MainActivity with a "kategorie" extra. The rating button is
 * expected to open a store link and, when no activity can handle that link, the store's web page
 * instead.
 */
package com.brarator.hangman

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class KategorieTest {

    @Test
    fun showsSavedPointsAndTheNewCountWhenCreatedAnew() {
        val controller = Robolectric.buildActivity(Kategorie::class.java).setup()
        assertEquals("Deine Punkte: 0", controller.get().text(R.id.statistik))
        statistik().edit().putInt("gewonnen", 4).commit()
        // Recreating runs onCreate again, so the new count of 4 only shows if the points are read
        // afresh from the preferences and not kept from the first start.
        controller.recreate()
        assertEquals("Deine Punkte: 4", controller.get().text(R.id.statistik))
    }

    @Test
    fun tiereIsAlwaysOpen() {
        startKategorie(0).play("Tiere", "tiere")
    }

    @Test
    fun categoriesOpenFromTheirPoints() {
        // Each triple holds button text, minimum points and the expected "kategorie" extra; for
        // example, Länder with 2 points gives only a toast, and with 3 points it starts the game
        // with "laender".
        val kategorien = listOf(
            Triple("Länder", 3, "laender"), Triple("Gemischt", 6, "gemischt"), Triple("Filme", 9, "filme"),
            Triple("Sport", 12, "sportarten"), Triple("Städte", 15, "staedte"), Triple("Schwer", 20, "schwer"))
        for ((knopf, punkte, kategorie) in kategorien) {
            // One point below the threshold checks the exact boundary.
            val gesperrt = startKategorie(punkte - 1)
            gesperrt.click(knopf)
            assertNull(knopf, shadowOf(gesperrt).nextStartedActivity)
            assertEquals("Du benötigst mind. $punkte Punkte um diese Kategorie spielen zu können!", ShadowToast.getTextOfLatestToast())
            startKategorie(punkte).play(knopf, kategorie)
        }
    }

    @Test
    fun rateOpensTheStoreElseTheWebPage() {
        val kategorie = startKategorie(0)
        kategorie.click("Rate das Spiel")
        val store = shadowOf(kategorie).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("appmarket://details?id=com.brarator.hangman", store.dataString)

        val application = RuntimeEnvironment.getApplication()
        // With this set, Robolectric's startActivity fails for an intent that no activity
        // resolves, so the store link now has no handler.
        shadowOf(application).checkActivities(true)
        val web = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.brarator.hangman"))
        val browser = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" } }
        // Only the web intent gets a resolver, so the second click is expected to take the web
        // page.
        shadowOf(application.packageManager).addResolveInfoForIntent(web, browser)
        kategorie.click("Rate das Spiel")
        assertEquals(web.dataString, shadowOf(kategorie).nextStartedActivity.dataString)
        // The queue must then be empty, so the second click started exactly one activity.
        assertNull(shadowOf(kategorie).nextStartedActivity)
    }
}
