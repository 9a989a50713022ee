/*
 * Verifies a user's character, a company, by an emailed code. The company list is seeded on the
 * server, my profile's info tab shows it, and the verify row opens DatingVerifyCharacterActivity.
 * There, an email fragment sends the address and a code fragment takes six single-digit fields. A
 * wrong code shows an error and leaves the server's profile unchanged. The mailed code, read back
 * from the server, finishes the screen and stores the company both on the server and in the kit's
 * repository.
 */
package com.obtefen.desla.mvvm.view.verify

import com.obtefen.police.tap
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.verify.DatingVerifyCodeFragment
import app.verify.DatingVerifyEmailFragment
import com.obtefen.desla.DatingKit
import com.obtefen.desla.click
import com.obtefen.desla.idle
import com.obtefen.desla.shownDialog
import com.obtefen.desla.mvvm.view.profile.MyDatingProfileActivity
import com.google.android.material.tabs.TabLayout
import androidx.recyclerview.widget.RecyclerView
import com.obtefen.police.R
import com.obtefen.police.idleUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.DatingProfileRoutes

@RunWith(RobolectricTestRunner::class)
class DatingVerifyCharacterActivityTest {
    private lateinit var kit: DatingKit

    @Before
    fun start() { kit = DatingKit() }

    @After
    fun stop() = kit.stop()

    @Test
    fun aWrongCodeIsRefusedThenTheMailedCodeVerifiesTheCharacter() {
        kit.signedIn()
        val server = DatingProfileRoutes.of(kit.app.server)
        // The company's email suffix matches the address entered later, so the server accepts that
        // address for this company.
        server.characters += mapOf("company_id" to "c1", "name" to "Taipei Police Department", "name_simple" to "TPD",
            "img" to "", "tags" to listOf("law"), "email_suffix" to listOf("@police.gov.tw"))
        // my profile's info tab: the character list from the server, then the verify row
        val profile = Robolectric.buildActivity(MyDatingProfileActivity::class.java,
            Intent(kit.app.app, MyDatingProfileActivity::class.java)).setup().get().also { idle() }
        // Tab index 1 is the info tab, which holds the character rows.
        tap(profile.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.view); idle()
        val info = profile.infoItemFragment
        click(info.requireView(), R.id.llCharacterList)
        // The character list dialog is a child of the info fragment, so it is looked up in that
        // fragment's child manager.
        val list = shownDialog(info.childFragmentManager).findViewById<RecyclerView>(R.id.rvCharacter)
        assertTrue(idleUntil { list.findViewHolderForAdapterPosition(0) != null })
        assertEquals("Taipei Police Department", list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tvCharacterName).text.toString())
        click(info.requireView(), R.id.llCharacter)
        // The verify row starts the verify activity, and the test starts it from the captured
        // intent.
        val screen = Robolectric.buildActivity(DatingVerifyCharacterActivity::class.java, kit.app.nextStarted(profile)!!).setup().get().also { idle() }
        val email = screen.supportFragmentManager.fragments.filterIsInstance<DatingVerifyEmailFragment>().single().requireView()
        email.findViewById<EditText>(R.id.etEmail).setText("lin@police.gov.tw")
        click(email, R.id.tvBtnNext)
        val codeFragment = screen.supportFragmentManager.fragments.filterIsInstance<DatingVerifyCodeFragment>().single()
        // The code fragment already exists but is hidden; it becomes visible once the email step
        // succeeds.
        assertTrue(idleUntil { !codeFragment.isHidden })
        val code = codeFragment.requireView()
        // The screen shows the company's short name, name_simple, not its full name.
        assertEquals("TPD", code.findViewById<TextView>(R.id.tvCompanyName).text.toString())
        // The server records the code it mailed to the address. The !! fails the test if no mail
        // was sent.
        val mailed = server.mailedCode("lin@police.gov.tw")!!

        // Puts one character of digits into each of the six fields in order, so digits must have
        // six characters or substring throws.
        fun enter(digits: String) = listOf(R.id.etCodeOne, R.id.etCodeTwo, R.id.etCodeThree, R.id.etCodeFour, R.id.etCodeFive, R.id.etCodeSix)
            .forEachIndexed { i, id -> code.findViewById<EditText>(id).setText(digits.substring(i, i + 1)) }
        // Picks whichever of two six-digit codes differs from the mailed one, so the entered code
        // is always wrong.
        enter(if (mailed == "000000") "111111" else "000000")
        val error = code.findViewById<TextView>(R.id.tvVerifyErrorMessage)
        assertTrue(idleUntil { error.visibility == View.VISIBLE })
        assertEquals(screen.getString(R.string.login_verify_result_wrong_verify_code), error.text.toString())
        // A refused code stores no character on the server.
        assertEquals(null, kit.app.server.datingUserById("d1")["character"])

        enter(mailed)
        assertTrue(idleUntil { screen.isFinishing })
        assertEquals("c1", (kit.app.server.datingUserById("d1")["character"] as Map<*, *>)["company_id"])
        // The kit's repository holds the updated profile too, so local state matches the server.
        assertEquals("c1", kit.repository.profile?.character?.companyId)
    }
}
