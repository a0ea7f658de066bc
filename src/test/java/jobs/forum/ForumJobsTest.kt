/*
 * Drives the forum tab end to end under Robolectric: each test signs members in, makes posts and
 * comments through the forum use case, opens the real activities and fragments, then taps views
 * and waits until the lists or the server show the expected result. The helpers form one path:
 * openForum builds MainActivity on the forum page, page and forum find its fragments, and rows,
 * shown and row lay out a RecyclerView and read the texts of its bound rows. Every helper that
 * causes work idles the main looper before returning, so posted tasks run before the next check.
 * Asynchronous loads are awaited with waitFor rather than asserted at once.
 */
package jobs.forum

import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import android.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.privovio.godofwealth2.R
import com.privovio.godofwealth2.model.notification.NotificationBundle
import com.privovio.godofwealth2.model.notification.TargetType
import com.privovio.godofwealth2.model.usecase.ForumNotificationUseCase
import com.privovio.godofwealth2.model.usecase.ForumUseCase
import com.privovio.godofwealth2.view.forum.ForumFragment
import com.privovio.godofwealth2.view.forum.editarticle.EditArticleActivity
import com.privovio.godofwealth2.view.forum.entireforum.EntireForumFragment
import com.privovio.godofwealth2.view.forum.entireforum.MoreToolBottomSheetDialogFragment
import com.privovio.godofwealth2.view.forum.personalforum.PersonalForumFragment
import com.privovio.godofwealth2.view.forum.singlearticle.SingleArticleActivity
import com.privovio.godofwealth2.view.forum.singlearticle.SingleArticleViewModel
import com.privovio.godofwealth2.view.main.MainActivity
import com.privovio.godofwealth2.view.notification.NotificationActivity
import com.privovio.godofwealth2.view.notification.forumnotice.ForumNoticeFragment
import com.privovio.loginlibrary.view.base.LoginLibraryMainActivity
import app.account.UserPreferences
import article.ArticleInfo
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.text.SimpleDateFormat
import java.time.Duration
import java.time.Instant
import java.util.Date
import java.util.Locale
import javax.imageio.ImageIO
import com.privovio.godofwealth2.view.main.data.Page
import com.privovio.loginlibrary.module.manager.LoginManager
import com.privovio.godofwealth2.view.login.LoginViewModel
import com.privovio.godofwealth2.model.usecase.LogoutUseCase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowMediaPlayer
import stubserver.Member
import stubserver.StubServer
import testsupport.AppProcess
import testsupport.waitFor
import stubserver.md5

/** The forum tab's jobs, from MainActivity's forum page (and the screens it opens) against stubs/server. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class ForumJobsTest {
    /**
     * A JUnit rule, so the stub server is set up and torn down around each test; posts, members
     * and comments made in one test do not carry into the next.
     */
    @get:Rule
    val server = StubServer()
    /**
     * Also a rule, applied around each test like the server.
     */
    @get:Rule val process = AppProcess()

    /**
     * A getter, so the application context is fetched again on each use.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    /** A member signs in as the login library's flow does. */
    private fun logIn(member: Member = server.newMember()): Member {
        member.email = "m${member.id}@mail.example"
        // The server keeps the hash, while the login below sends the plain password that this hash
        // was made from.
        member.passwordHash = md5("secret12")
        val application = app
        val koin = GlobalContext.get()
        // getOrThrow turns a failed login into a test failure here rather than a later wait that
        // times out.
        runBlocking { LoginManager(koin.get(), koin.get()).login(member.email!!, "secret12", application) }.getOrThrow()
        // Then the app's own login with the god server, as BaseLoginFragment does on the login library's result.
        val god = koin.get<LoginViewModel>()
        // An observer is attached so the live data is active while the login runs; the empty body
        // ignores each value.
        god.loginStateLiveData.observeForever { }
        god.login()
        // Blocks until the app's own login reports Success, so a post made right after is made as
        // this member.
        waitFor { god.loginStateLiveData.value == LoginViewModel.LoginState.Success }
        return member
    }

    /** A post made through the forum's use case as the member signed in; its id. */
    private fun post(content: String): String =
        runBlocking { GlobalContext.get().get<ForumUseCase>().createArticle(content) }.getOrThrow().createOrUpdatePost!!.id

    private fun openForum(): MainActivity {
        // setup runs the activity through create, start and resume; the intent asks for the forum
        // page.
        val activity = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createPageIntent(app, Page.Forum)).setup().get()
        // Runs the tasks posted to the main looper during startup, so the forum's child fragments
        // are attached before they are looked up.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /**
     * The cast throws if the tag finds no ForumFragment, which fails the test at this point.
     */
    private fun forum(activity: MainActivity) = activity.supportFragmentManager.findFragmentByTag(Page.Forum.key) as ForumFragment

    /**
     * single throws when no child fragment or more than one is of type T, so the pager must have
     * created exactly one such page.
     */
    private inline fun <reified T> page(activity: MainActivity): T = forum(activity).childFragmentManager.fragments.filterIsInstance<T>().single()

    /** The list laid out on a tall screen. */
    private fun laidOut(list: RecyclerView): RecyclerView {
        // Exact specs on a 6000-pixel-tall area let the list bind many rows at once; a
        // RecyclerView only creates child views for the area it lays out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 6000)
        return list
    }

    /**
     * Only laid-out children are counted, so rows beyond the 6000-pixel height would not appear
     * here.
     */
    private fun rows(list: RecyclerView): List<View> = laidOut(list).let { (0 until it.childCount).map(it::getChildAt) }

    /**
     * Null when the row has no view with that id, which lets callers skip rows of another kind.
     */
    private fun text(row: View, id: Int) = row.findViewById<TextView>(id)?.text?.toString()

    /** The post texts that a list shows. */
    private fun shown(list: RecyclerView): List<String> = rows(list).mapNotNull { text(it, R.id.post_content_textView) }

    /**
     * first throws NoSuchElementException when no shown row has that text.
     */
    private fun row(list: RecyclerView, content: String) = rows(list).first { text(it, R.id.post_content_textView) == content }

    private fun tap(view: View) {
        // The click is followed by an idle so that work it posts to the main looper has run when
        // tap returns.
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun latestDialog() = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog

    /**
     * nextStartedActivity consumes the recorded intent, so a second call sees the next start, not
     * this one.
     */
    private fun <T : Activity> started(type: Class<T>): T {
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(type.name, intent.component?.className)
        // The activity is built from the very intent that was started, so its extras reach it as
        // they would on a device.
        return Robolectric.buildActivity(type, intent).setup().get().also { shadowOf(Looper.getMainLooper()).idle() }
    }

    private fun openPost(postId: String): SingleArticleActivity =
        Robolectric.buildActivity(SingleArticleActivity::class.java, SingleArticleActivity.IntentBuilder.createIntent(postId, app, false, 1))
            .setup().get().also { shadowOf(Looper.getMainLooper()).idle() }

    /**
     * Only rows holding an R.id.authorId view count as comments; other rows in the content list
     * are dropped.
     */
    private fun comments(activity: SingleArticleActivity): List<View> = rows(activity.binding.content).filter { it.findViewById<View>(R.id.authorId) != null }

    /** A pull as the gesture makes it: the spinner turns and the refresh listener runs. */
    private fun pull(refresh: SwipeRefreshLayout) {
        // setRefreshing(true) does not call the refresh listener, so the private listener field is
        // read by reflection and called after the spinner is turned on.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        refresh.isRefreshing = true
        (listener.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    @Test
    fun popularAndLatestPostsWithTheBannerAndPullToRefresh() {
        logIn()
        post("first")
        post("second")
        // The banner is not hidden and its image is served by the stub server; values put in
        // published reach the app only after the fetch and activate below.
        FirebaseRemoteConfig.getInstance().published["forum_banner"] = """{"isHidden":false,"imageUrl":"${server.url}banner.png","postId":"1"}"""
        FirebaseRemoteConfig.getInstance().run { fetch(0); activate() }
        val entire = page<EntireForumFragment>(openForum())
        val list = entire.binding!!.recyclerView
        // With no likes yet the default list shows the posts in the order they were made.
        waitFor { shown(list) == listOf("first", "second") }
        // The banner header is shown because isHidden is false in the config above.
        assertEquals(View.VISIBLE, entire.binding!!.headerImage.visibility)
        post("third")
        pull(entire.binding!!.refresh)
        // Waiting for the spinner to stop as well checks that the refresh ends after the reload.
        waitFor { shown(list) == listOf("first", "second", "third") && !entire.binding!!.refresh.isRefreshing }
        // After this tap the list turns newest first, which is the time sort.
        tap(entire.binding!!.headerLeft)
        waitFor { shown(list) == listOf("third", "second", "first") }
        // In the time sort a second pull reloads the latest posts.
        post("fourth")
        pull(entire.binding!!.refresh)
        waitFor { shown(list) == listOf("fourth", "third", "second", "first") && !entire.binding!!.refresh.isRefreshing }
    }

    @Test
    fun theLatestPostsPageOnAtTheListsEnd() {
        logIn()
        // reversed puts the list newest first: "post 26" down to "post 1", the order the time sort
        // shows.
        val posts = (1..26).map { "post $it" }.onEach { post(it) }.reversed()
        val entire = page<EntireForumFragment>(openForum())
        // The tab loads a first page of 25 before the sort is changed; waiting for it keeps that
        // load from landing after the switch.
        waitFor { entire.viewModel.hotArticles.value?.size == 25 } // the latest list's first page, loaded with the tab
        tap(entire.binding!!.headerLeft)
        fun listed() = entire.headerAdapter.currentList.map { it.content }
        // The first page of the time sort holds 25 of the 26 posts, "post 26" down to "post 2", so
        // "post 1" is still missing.
        waitFor { listed() == posts.take(25) }
        val list = laidOut(entire.binding!!.recyclerView)
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        // A second layout applies the scroll, so the last row is on screen when the scroll state
        // is reported.
        laidOut(list)
        // The private dispatchOnScrollStateChanged is called with SCROLL_STATE_IDLE as the end of
        // a real fling would, so the list's scroll listeners see that the end was reached and load
        // the next page.
        RecyclerView::class.java.getDeclaredMethod("dispatchOnScrollStateChanged", Int::class.java)
            .apply { isAccessible = true }.invoke(list, RecyclerView.SCROLL_STATE_IDLE)
        // The next page adds "post 1", making all 26 posts listed in order.
        waitFor { listed() == posts }
    }

    private fun logOut() = GlobalContext.get().get<LogoutUseCase>().logout()

    /**
     * Reads the post and its comments back through the use case, which checks what the server
     * holds rather than what the screen shows.
     */
    private fun server(postId: String) = runBlocking { GlobalContext.get().get<ForumUseCase>().getReplyList(postId, "") }.getOrThrow()

    @Test
    fun myPostsAreListedForAMemberAndAGuestIsAskedToLogIn() {
        logIn()
        post("not mine")
        // A second call signs in a fresh member, so "not mine" belongs to the first one and "mine"
        // to this one.
        logIn()
        post("mine")
        val activity = openForum()
        // Item 1 of the forum's pager is the personal page; the idle lets the pager create it.
        forum(activity).binding.pager.currentItem = 1
        shadowOf(Looper.getMainLooper()).idle()
        val mine = page<PersonalForumFragment>(activity)
        waitFor { shown(mine.binding!!.list) == listOf("mine") }
        // A touch on the list (the refresh layout asks it whether it can scroll), then a pull that lists a new post.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { mine.binding!!.refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, 100f, 100f, 0)) }
        post("mine too")
        pull(mine.binding!!.refresh)
        // Compared as sets, so the order of the two posts is not checked.
        waitFor { shown(mine.binding!!.list).toSet() == setOf("mine", "mine too") && !mine.binding!!.refresh.isRefreshing }

        logOut()
        val guest = openForum()
        val all = page<EntireForumFragment>(guest).binding!!.recyclerView
        // After logging out, the guest sees all three posts made by both members.
        waitFor { shown(all).size == 3 }
        tap(row(all, "mine").findViewById(R.id.post_content_textView))
        // A guest's tap on a post shows a dialog asking to log in instead of opening the post.
        assertEquals(app.getString(R.string.please_login), shadowOf(latestDialog()).message.toString())
    }

    @Test
    fun aPostIsReadWithItsCommentsFromTheListAndFromANotification() {
        logIn()
        val postId = post("read me")
        runBlocking { GlobalContext.get().get<ForumUseCase>().replyArticle(postId, "a comment") }.getOrThrow()
        val all = page<EntireForumFragment>(openForum()).binding!!.recyclerView
        waitFor { shown(all) == listOf("read me") }
        tap(row(all, "read me").findViewById(R.id.post_content_textView))
        val fromList = started(SingleArticleActivity::class.java)
        // The comment made through the use case shows in the screen opened from the list.
        waitFor { comments(fromList).map { text(it, R.id.content) } == listOf("a comment") }

        // The notification bundle targets the post's own page; MainActivity is expected to start
        // SingleArticleActivity from it.
        val notified = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createPageIntent(app, Page.Forum)
            .putExtra("notification_bundle", NotificationBundle(TargetType.SingleArticlePage(postId), null))).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val fromNotice = started(SingleArticleActivity::class.java)
        // The post's text is read from R.id.content_text_view, while comment texts use
        // R.id.content.
        waitFor { rows(fromNotice.binding.content).mapNotNull { text(it, R.id.content_text_view) } == listOf("read me") }
        waitFor { comments(fromNotice).map { text(it, R.id.content) } == listOf("a comment") }
    }

    @Test
    fun aCommentSixDaysOldOrMoreShowsTheDayItWasPosted() {
        // Seconds, not milliseconds: with now at 1,000,000 s this is 1,000,000 − 864,000 =
        // 136,000; Date needs it times 1000.
        val tenDaysAgo = System.currentTimeMillis() / 1000 - 10 * 86_400
        // Ten days is past the six-day limit named by the test, so the plain date in Taiwan's
        // locale is expected.
        assertEquals(SimpleDateFormat("yyyy-MM-dd", Locale.TAIWAN).format(Date(tenDaysAgo * 1000)),
            SingleArticleViewModel.formatRelativeDate(tenDaysAgo))
    }

    @Test
    fun aCommentIsSentBesideMyAvatarAndAnEmptyOneHasNoSendButton() {
        val member = logIn()
        // The member's avatar as the account screen's upload leaves it: served by stubs/server, its address stored.
        member.headImage = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()
        member.imagePath = "${server.url}member/head-image/${member.guid}"
        // The stored preference is what the post screen reads for the avatar beside the comment
        // box.
        GlobalContext.get().get<UserPreferences>().headImage = member.imagePath
        val postId = post("say something")
        runBlocking { GlobalContext.get().get<ForumUseCase>().replyArticle(postId, "first") }.getOrThrow()
        val activity = openPost(postId)
        // Drawable instances differ each time, so their constant states are compared to tell the
        // placeholder from a loaded avatar.
        val placeholder = app.getDrawable(R.drawable.default_member_head)!!.constantState
        waitFor { activity.binding.apply.drawable.let { it != null && it.constantState != placeholder } }
        waitFor { comments(activity).size == 1 } // the first page is in before the new comment is added to it
        waitFor { activity.viewModel.article.value?.postId == postId } // the post is in: a comment is sent to its id
        // Typing text shows the send button, which has the id reset.
        activity.binding.cont.setText("well said")
        assertEquals(View.VISIBLE, activity.binding.reset.visibility)
        tap(activity.binding.reset)
        waitFor { comments(activity).map { text(it, R.id.content) } == listOf("first", "well said") }
        // The server holds both comments in order, so the send reached it and did not only change
        // the list.
        assertEquals(listOf("first", "well said"), server(postId).getPost!!.comments!!.edges!!.map { it!!.node!!.message })
        // Setting a text first makes the change to an empty text a real change, which hides the
        // send button.
        activity.binding.cont.setText("x")
        activity.binding.cont.setText("")
        assertEquals(View.GONE, activity.binding.reset.visibility)
    }

    @Test
    fun aPostAndACommentAreLikedOnce() {
        logIn()
        val postId = post("like me")
        runBlocking { GlobalContext.get().get<ForumUseCase>().replyArticle(postId, "me too") }.getOrThrow()
        val all = page<EntireForumFragment>(openForum()).binding!!.recyclerView
        waitFor { shown(all) == listOf("like me") }
        // Tapping twice checks the like is not counted again: the count stays at 1 after each tap.
        repeat(2) {
            tap(row(all, "like me").findViewById(R.id.love_icon_linearLayout))
            // Sleeping 600 ms lets the second tap fall outside the click throttle, so it is not
            // dropped before reaching the like code.
            Thread.sleep(600) // the throttled clicks
            waitFor { text(row(all, "like me"), R.id.like_count_text) == app.getString(R.string.love_count_format, 1) }
        }
        val likes = runBlocking { GlobalContext.get().get<ForumUseCase>().getPopularArticle() }.getOrThrow()
        // The server's popular list holds the one post with a like count of 1.
        assertEquals(1, likes.getBoard!!.trends!!.edges!!.single()!!.node!!.likeCount)

        val activity = openPost(postId)
        waitFor { comments(activity).size == 1 }
        // As with the post, a second tap on the comment's like leaves its count at "1".
        repeat(2) {
            tap(comments(activity).single().findViewById(R.id.likeCount))
            waitFor { text(comments(activity).single(), R.id.likeCount) == "1" }
        }
        assertEquals(1, server(postId).getPost!!.comments!!.edges!!.single()!!.node!!.likeCount)

        // On the post's own screen the like shows in its count, and the list is handed the liked post.
        val other = openPost(post("like me here"))
        fun header() = rows(other.binding.content).first()
        waitFor { rows(other.binding.content).isNotEmpty() && text(header(), R.id.like_count_text_view) == app.getString(R.string.fans_count, 0) }
        tap(header().findViewById(R.id.love_icon_linearLayout))
        // Polled every 100 ms instead of waitFor's default step.
        waitFor(step = Duration.ofMillis(100)) { text(header(), R.id.like_count_text_view) == app.getString(R.string.fans_count, 1) }
        other.onBackPressed()
        // Going back returns the updated post in the "updated_article_info" extra so the list can
        // update its row.
        val result = shadowOf(other).resultIntent.extras!!.get("updated_article_info") as ArticleInfo
        // The result holds a like count of 1 and the liked flag set.
        assertEquals(listOf(1, true), listOf(result.likeCount, result.isLike))
    }

    @Test
    fun aNewPostIsWrittenWithinItsLengthAndListed() {
        logIn()
        val main = openForum()
        tap(forum(main).binding.fab)
        // Peeked, not consumed, so started below still finds it; the intent is kept to hand back
        // the editor's result.
        val intent = shadowOf(app).peekNextStartedActivity()
        val editor = started(EditArticleActivity::class.java)
        // The send view starts disabled while the text is empty.
        assertTrue(!editor.binding.searchCoinName.isEnabled)
        // 100 characters pass the length limit and bring up the limit dialog.
        editor.binding.search.setText("x".repeat(100))
        assertEquals(app.getString(R.string.dialog_title_words_of_wish_already_reach_upper_limit), shadowOf(latestDialog()).message.toString())
        latestDialog().dismiss()
        editor.binding.search.setText("my new post")
        assertTrue(editor.binding.searchCoinName.isEnabled)
        // Sending finishes the editor.
        tap(editor.binding.searchCoinName)
        assertTrue(editor.isFinishing)
        // The editor's result is delivered to MainActivity as if it had returned to it.
        shadowOf(main).receiveResult(intent, shadowOf(editor).resultCode, shadowOf(editor).resultIntent)
        val all = page<EntireForumFragment>(main).binding!!.recyclerView
        // The latest list's reload and the post race: the post may come back once from each.
        waitFor { "my new post" in shown(all) }
    }

    @Test
    fun myCommentAndMyPostAreDeletedAfterTheConfirmAlert() {
        logIn()
        val postId = post("delete me")
        runBlocking { GlobalContext.get().get<ForumUseCase>().replyArticle(postId, "and me") }.getOrThrow()
        val activity = openPost(postId)
        waitFor { comments(activity).size == 1 }
        fun deleteThrough(tool: View) {
            tap(tool)
            // The tool icon opens this bottom sheet under its class name as tag.
            val sheet = activity.supportFragmentManager.findFragmentByTag("MoreToolBottomSheetDialogFragment") as MoreToolBottomSheetDialogFragment
            tap(sheet.requireView().findViewById(R.id.simple))
            // The positive button of the confirm alert carries out the delete.
            tap(latestDialog().getButton(DialogInterface.BUTTON_POSITIVE))
        }
        deleteThrough(comments(activity).single().findViewById(R.id.toolImageView))
        waitFor { comments(activity).isEmpty() }
        assertTrue(server(postId).getPost!!.comments!!.edges!!.isEmpty())
        deleteThrough(rows(activity.binding.content).first().findViewById(R.id.tool_imageView))
        // Deleting the post finishes its screen and returns the deleted id in the result.
        waitFor { activity.isFinishing }
        assertEquals(postId, shadowOf(activity).resultIntent.getStringExtra("delete_article_id"))
        // A null post from the server shows the post itself is gone.
        assertEquals(null, server(postId).getPost)
    }

    @Test
    fun aPostIsSharedWithALinkMadeFromItsIdThroughTheChooser() {
        logIn()
        val postId = post("share me")
        val all = page<EntireForumFragment>(openForum()).binding!!.recyclerView
        waitFor { shown(all) == listOf("share me") }
        tap(row(all, "share me").findViewById(R.id.share_icon_linearLayout))
        assertEquals(postId, sharedPostId())
        // The share icon on the post's own screen shares it the same way.
        val activity = openPost(postId)
        waitFor { rows(activity.binding.content).isNotEmpty() }
        tap(rows(activity.binding.content).first().findViewById(R.id.share_icon_linearLayout))
        assertEquals(postId, sharedPostId())
    }

    /** The post that the chooser's link, once started, leads to. */
    private fun sharedPostId(): String? {
        // The share may start the chooser only after the link is made, so the start is waited for.
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val link = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        // The link is resolved through dynamic links and its postId query parameter is returned,
        // so the test checks where the link leads, not its text.
        return FirebaseDynamicLinks.getInstance().getDynamicLink(Intent(Intent.ACTION_VIEW, Uri.parse(link))).result!!.link!!.getQueryParameter("postId")
    }

    @Test
    fun aGuestLogsInFromTheInboxsMessagesCard() {
        // With no one logged in, the forum's logo opens the inbox.
        tap(forum(openForum()).binding.logo)
        val inbox = started(NotificationActivity::class.java)
        // Page 1 of the inbox is the forum messages, whose card a guest sees.
        inbox.binding.viewPager.currentItem = 1
        shadowOf(Looper.getMainLooper()).idle()
        val messages = inbox.supportFragmentManager.fragments.filterIsInstance<ForumNoticeFragment>().single()
        waitFor { messages.binding!!.card.visibility == View.VISIBLE }
        tap(messages.binding!!.card)
        // Tapping the card starts the login library's screen.
        assertEquals(LoginLibraryMainActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun theBellsDotStaysOffOnceTheInboxIsRead() {
        // The worship tab plays music, so MediaPlayer is given media info to run under
        // Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() } // the worship tab's music
        SystemClock.setCurrentTimeMillis(Instant.now().toEpochMilli()) // the dot counts by the date: the app's clock starts at today's time
        val me = logIn()
        val postId = post("mine")
        logIn()
        runBlocking { GlobalContext.get().get<ForumUseCase>().replyArticle(postId, "well done") }.getOrThrow()
        // Signing back in as the first member, who now has one comment on their post.
        logIn(me)
        FirebaseRemoteConfig.getInstance().published["donate_message"] =
            (1..12).joinToString(",", "[", "]") { """{"title":"公告 $it","date":"2026/01/%02d 10:00:00"}""".format(it) }
        FirebaseRemoteConfig.getInstance().run { fetch(0); activate() }
        // A start opens the worship tab; the user taps the forum tab.
        fun dot(start: MainActivity) = forum(start.also { tap(it.binding.labelText) }).binding.scrim.visibility
        // No page intent, so the activity starts on its default tab.
        val start = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The dot shows while the notices and the comment are unread.
        assertEquals(View.VISIBLE, dot(start))
        tap(forum(start).binding.logo)
        val inbox = started(NotificationActivity::class.java)
        waitFor { inbox.viewModel.donateNotices.value?.size == 12 }
        // Tapping the label marks all twelve notices as read.
        tap(inbox.binding.label)
        waitFor { inbox.viewModel.donateNotices.value!!.all { it.isRead } }
        inbox.binding.viewPager.currentItem = 1
        // The one forum message is the other member's comment.
        waitFor { inbox.viewModel.forumMessageItems.value?.size == 1 }
        tap(inbox.binding.label)
        // The next day (the inbox was last opened yesterday) the app starts again; it has heard from the server when the user comes back to it.
        val prefs = GlobalContext.get().get<ForumNotificationUseCase>().preferences.prefs
        // 86,400,000 ms is 24 hours, so the inbox now seems to have been last opened a day ago.
        prefs.edit().putLong("notification_page_open_latest_time", System.currentTimeMillis() - 86_400_000).commit()
        val next = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The default true means this waits until false has really been stored for the tip flag.
        waitFor { !prefs.getBoolean("has_read_forum_notification_tip", true) }
        // The pause and resume act as the user coming back; the dot must stay off as the inbox was
        // read.
        assertEquals(View.GONE, dot(next.pause().resume().get()))
    }
}
