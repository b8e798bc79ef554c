/*
 * Base activity that wires a layout's toolbar in as the action bar and routes the title, title
 * color and up button through it. setContentView finds R.id.toolbar, installs it as the support
 * action bar and, after layout, centers the action menu vertically. Each created options menu is
 * pushed into menuSubject, so later subscribers such as the themed subclass receive the latest
 * menu. Titles are mirrored into a MsgAllTextView with id toolbarTitle when the layout has one.
 */
package messages.chatsms.freechatmsg.activity.baseactivity

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.children

import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

import messages.chatsms.freechatmsg.R
import messages.chatsms.freechatmsg.activity.widget.MsgAllTextView
import messages.chatsms.freechatmsg.ads.Util

abstract class ActMsgtitle: AppCompatActivity() {
    /**
     * A BehaviorSubject, so it replays only the most recent menu. It emits nothing until
     * onCreateOptionsMenu runs with a non-null menu.
     */
    val menuSubject: Subject<Menu> = BehaviorSubject.create()
    @SuppressLint("InlinedApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        try {
            // An IllegalArgumentException thrown during teardown is swallowed.
            super.onDestroy()
        } catch (e: IllegalArgumentException) {
            // ignore
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The up arrow clears Util.isOneClick and then acts like system back through the
                // dispatcher, so registered back callbacks still run.
                Util.isOneClick = false
                 onBackPressedDispatcher.onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        // Re-applies the current title now that the toolbar exists, so the toolbarTitle view shows
        // a title set before setContentView.
        setTitle(title)
        // Posted so it runs after the toolbar has laid out its children and the ActionMenuView
        // exists. The top padding of 8 is in pixels, not dp.
        toolbar?.post {
            for (child in toolbar.children) {
                if (child is ActionMenuView) {
                    val params = child.layoutParams as Toolbar.LayoutParams
                    params.gravity = Gravity.CENTER_VERTICAL
                    child.layoutParams = params
                    child.setPadding(
                        child.paddingLeft,
                        8, // top padding
                        child.paddingRight,
                        child.paddingBottom
                    )
                }
            }
        }
    }

    override fun setTitle(title: Int) {
        setTitle(getString(title))
    }

    override fun setTitle(title: CharSequence?) {
        super.setTitle(title)

        try {
            // Forces 20sp on every title change. A failed lookup or cast is logged instead of
            // thrown.
            findViewById<MsgAllTextView>(R.id.toolbarTitle)?.apply {
                text = title
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    override fun setTitleColor(color: Int) {
        try {
            findViewById<MsgAllTextView>(R.id.toolbarTitle)?.apply {
                setTextColor(color)
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val extended = super.onCreateOptionsMenu(menu)
        // Publishes the menu before returning, so subscribers can tint its items.
        menu?.let { menuSubject.onNext(it) }
        return extended
    }

    fun showBackButton(show: Boolean) {
        // The arrow is white in night mode and black otherwise. The indicator is set even when
        // show is false.
        val isDarkMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
        val backArrowDrawable = ContextCompat.getDrawable(this, R.drawable.ic_back)?.apply {
            val color = if (isDarkMode) Color.WHITE else Color.BLACK
            setTint(color)
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(show)
        supportActionBar?.setHomeAsUpIndicator(backArrowDrawable)
    }
}
