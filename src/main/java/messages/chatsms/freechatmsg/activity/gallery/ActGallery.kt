package messages.chatsms.freechatmsg.activity.gallery

import android.Manifest
import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2
import dagger.android.AndroidInjection
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import messages.chatsms.freechatmsg.R
import messages.chatsms.freechatmsg.activity.baseactivity.ActMsgThemed
import messages.chatsms.freechatmsg.domain.model.MmsPart
import javax.inject.Inject

/** An MMS part full screen ("partId" extra), paging through the media of its thread. */
class ActGallery : ActMsgThemed(), GalleryView {

    @Inject lateinit var presenter: GalleryPresenter

    private val optionsItems: Subject<Int> = PublishSubject.create()
    private val pageChanges: Subject<MmsPart> = BehaviorSubject.create()
    private val pagerAdapter = GalleryPagerAdapter()
    private var pagerInitialized = false
    private lateinit var pager: ViewPager2

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.gallery_activity)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        showBackButton(true)
        // the toolbar is on black, day or night
        findViewById<Toolbar>(R.id.toolbar).navigationIcon?.mutate()?.setTint(Color.WHITE)

        pager = findViewById(R.id.pager)
        pager.adapter = pagerAdapter
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                pagerAdapter.getItem(position)?.let(pageChanges::onNext)
            }
        })

        presenter.bindIntents(this)
    }

    override fun render(state: GalleryState) {
        findViewById<Toolbar>(R.id.toolbar).isVisible = state.navigationVisible
        title = state.title
        pagerAdapter.updateData(state.parts)
        val parts = state.parts ?: return
        if (!pagerInitialized) {
            val partId = intent.getLongExtra("partId", 0L)
            val position = parts.indexOfFirst { part -> part.id == partId }.coerceAtLeast(0)
            pager.setCurrentItem(position, false)
            pagerAdapter.getItem(position)?.let(pageChanges::onNext)
            pagerInitialized = true
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.gallery, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) return super.onOptionsItemSelected(item)
        optionsItems.onNext(item.itemId)
        return true
    }

    override fun onDestroy() {
        // the video pages release their players as their views are recycled
        pager.adapter = null
        super.onDestroy()
    }

    override fun optionsItemSelected(): Observable<Int> = optionsItems

    override fun screenTouched(): Observable<*> = pagerAdapter.clicks

    override fun pageChanged(): Observable<MmsPart> = pageChanges

    override fun requestStoragePermission() =
        ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 0)
}
