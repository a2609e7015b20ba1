/*
 * Hosts the search screen: it builds the toolbar search field and a grid RecyclerView, then acts
 * as SearchPresenter's View. Queries go out as one merged Observable of submits, text edits and
 * retries, and end-of-list signals go out from scroll events. The presenter sends item lists back
 * through calculateDiff and then dispatchAdapterUpdates, which diff against the adapter's items
 * and then replace them. Item clicks from the adapter become screen requests and are launched only
 * between onStart and onStop. The keyboard is hidden on a search or done action, or when the user
 * drags the list.
 */
package bbc.mobile.news.v3.ui.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.app.BaseActivity;
import bbc.mobile.news.v3.common.net.ImageManager;
import bbc.mobile.news.videowall.ui.state.NoOpReturn;
import bbc.mobile.news.v3.fragments.mynews.topic.IndexStorySpanLookupDelegate;
import bbc.mobile.news.v3.ui.adapters.common.decoration.InsetItemDecoration;
import bbc.mobile.news.v3.ui.adapters.common.diff.DiffResultWrapper;
import bbc.mobile.news.v3.ui.adapters.common.span.GridLayoutManagerSpanSizeLookup;
import bbc.mobile.news.v3.ui.adapters.common.span.SpanSize;
import bbc.mobile.news.v3.ui.common.SearchNavigationViewProvider;
import bbc.mobile.news.v3.ui.common.ToolbarDelegate;
import bbc.mobile.news.v3.ui.common.UpNavigationToolbarConfiguration;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding3.recyclerview.RecyclerViewScrollEvent;
import com.jakewharton.rxbinding3.recyclerview.RxRecyclerView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewEditorActionEvent;
import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent;

import dagger.android.AndroidInjection;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import uk.co.quarator.rubik.baseui.mapper.ScreenRequestMapper;
import uk.co.quarator.rubik.contentcard.legacy.ContentCardCellPlugin;
import uk.co.quarator.rubik.imageloader.DiffUtilCallback;
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent;
import uk.co.quarator.rubik.plugin.util.Diffable;
import uk.co.quarator.rubik.uiaction.ScreenLauncherContract;

@SuppressWarnings("WeakerAccess")
public class SearchActivity extends BaseActivity implements SearchPresenter.View {

    public static void startActivity(final Context context) {
        final Intent intent = new Intent(context, SearchActivity.class);
        context.startActivity(intent);
    }

    /**
     * Filled by ButterKnife.bind in onCreate and null until then, so setupRecyclerView must run
     * after that bind.
     */
    @BindView(R.id.search_list) RecyclerView mRecyclerView;

    /**
     * Injected fields are package-private rather than private because the members injector in this
     * package assigns them directly.
     */
    @Inject ImageManager imageManager;
    @Inject SearchPresenter searchPresenter;
    @Inject ScreenLauncherContract.Launcher screenLauncher;
    @Inject ContentCardCellPlugin storyCellPlugin;
    @Inject ScreenRequestMapper screenRequestMapper;

    /**
     * Request code sent with the speech intent; onActivityResult checks it to pick this result out
     * from other activity results.
     */
    private static final int SPEECH_REQUEST = 10212;
    private ToolbarDelegate toolbarDelegate;
    private SearchNavigationViewProvider searchNavigationViewProvider;
    private InputMethodManager inputMethodManager;
    private GridLayoutManager layoutManager;
    /**
     * Holds only the click subscription made in onStart; onStop clears it.
     */
    private CompositeDisposable disposables;

    /**
     * immediateRetry pushes queries here, and they join the same stream that queryObservable
     * returns.
     */
    PublishSubject<SearchQuery> searchQuerySubject = PublishSubject.create();
    /**
     * Merged into endlessScrollObservable, so a value pushed here goes through the same has-items
     * and near-end checks as a scroll event.
     */
    PublishSubject<NoOpReturn> endlessScrollSubject = PublishSubject.create();
    private SearchAdapter adapter;
    private SearchStringFactory stringFactory;

    @Override protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so every injected field, including the base
        // class's, is already set when the base onCreate runs.
        AndroidInjection.inject(this);

        // Created once here rather than in onStart, so the same container serves every start/stop
        // cycle; clear() in onStop leaves it usable.
        disposables = new CompositeDisposable();

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search_classic);

        searchNavigationViewProvider = new SearchNavigationViewProvider();

        final FrameLayout container = findViewById(R.id.container);
        // The navigation layout goes into the container first, because its content layout is the
        // parent of the list inflated below.
        searchNavigationViewProvider.inflate(getLayoutInflater(), container, true);

        toolbarDelegate = new ToolbarDelegate(this, searchNavigationViewProvider, new UpNavigationToolbarConfiguration());
        toolbarDelegate.bind();

        // This content holds R.id.search_list, so it must be inflated before ButterKnife.bind or
        // the required view lookup fails.
        getLayoutInflater().inflate(R.layout.activity_search_content, searchNavigationViewProvider.getContentLayout(), true);

        ButterKnife.bind(this);

        setupRecyclerView();

        inputMethodManager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);

        stringFactory = new SearchStringResourcesFactory(getResources());

        // Bound last, after the list, the keyboard manager and the string factory exist, because
        // the View methods below read those fields.
        searchPresenter.bind();
    }

    private void setupRecyclerView() {
        // The FULL span count is the grid's total; the lookup below decides how many spans each
        // item takes, using search_col_count from resources.
        layoutManager = new GridLayoutManager(this, SpanSize.FULL.getSpanCount());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new ReuseableViewHolderItemAnimator());

        // Built after the layout manager but before the span lookup, which reads its items.
        adapter = new SearchAdapter(this, imageManager, storyCellPlugin);
        layoutManager.setSpanSizeLookup(new GridLayoutManagerSpanSizeLookup(adapter, new IndexStorySpanLookupDelegate(getResources().getInteger(R.integer.search_col_count))));

        mRecyclerView.addItemDecoration(new InsetItemDecoration(this, R.dimen.view_standard_and_a_half_margin));

        mRecyclerView.setAdapter(adapter);

        // Hide the keyboard once the user starts dragging the list
        getSubscriptions().add(RxRecyclerView.scrollStateChanges(mRecyclerView)
                                      .filter(SearchActivity::isDraggingScrollState)
                                      .doOnNext(this::hideKeyboardOnScroll)
                                      .subscribe());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.search, menu);

        setMenuIcon(menu, R.id.search_mic, R.drawable.ic_mic_white_24dp);
        setMenuIcon(menu, R.id.search_cancel, R.drawable.ic_clear_white_24dp);

        return true;
    }

    /**
     * findItem returns null for an id that is not in R.menu.search, so both ids passed in must
     * exist in that menu.
     */
    private void setMenuIcon(Menu menu, @IdRes int id, @DrawableRes int drawable) {
        menu.findItem(id).setIcon(VectorDrawableCompat.create(getResources(), drawable, getTheme()));
    }

    @Override
    protected void onDestroy() {
        toolbarDelegate.unbind();
        // The presenter unbinds before super.onDestroy, while the views and the adapter are still
        // set.
        searchPresenter.unbind();
        super.onDestroy();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The two items swap on whether the field is empty: with "" only the mic shows, and with
        // "news" only the clear item shows. This reruns whenever invalidateToolbarOptionsMenu is
        // called.
        final boolean isEmpty = searchNavigationViewProvider.getSearchView().getText().toString().isEmpty();
        menu.findItem(R.id.search_mic).setVisible(isEmpty);
        menu.findItem(R.id.search_cancel).setVisible(!isEmpty);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.search_mic:
                launchSpeechRecognition();
                return true;
            case R.id.search_cancel:
                final TextView searchView = searchNavigationViewProvider.getSearchView();
                // Clearing the text sends an empty-string text-change query through
                // queryObservable; clearFocus takes the cursor out of the field.
                searchView.setText("");
                searchView.clearFocus();
                return true;
            // Unknown ids fall through to return false, so the framework keeps handling them.
            default:
        }

        return false;
    }

    private void launchSpeechRecognition() {
        final Intent i = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        // Free-form model for open search text; 750 ms of silence is passed as the hint for when
        // speech input counts as complete.
        i.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        int silenceDurationMs = 750;
        i.putExtra(RecognizerIntent.EXTRA_SPEECH_INPUT_COMPLETE_SILENCE_LENGTH_MILLIS, silenceDurationMs);
        startActivityForResult(i, SPEECH_REQUEST);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Other request codes, or a recogniser that did not return RESULT_OK, leave the field
        // untouched; super still runs for every result.
        if (requestCode == SPEECH_REQUEST && resultCode == RESULT_OK) {
            final List<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            // Takes the first entry of the recogniser's list. Setting it as the text flows out as
            // a text-change query, with the whole-text flag set only if the field was empty
            // before.
            final String text = results.get(0);
            searchNavigationViewProvider.getSearchView().setText(text);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Subscribed again on each onStart; because the source is a PublishSubject, clicks made
        // while stopped are not delivered.
        disposables.add(adapter.getClickIntents()
                                .map(this::toScreenRequest)
                                .subscribe(this::launchRequest));
    }

    @Override
    protected void onStop() {
        // clear(), not dispose(): it drops the click subscription but keeps the container open for
        // the next onStart.
        disposables.clear();
        super.onStop();
    }

    @Override
    public Observable<SearchQuery> queryObservable() {
        final TextView searchView = searchNavigationViewProvider.getSearchView();
        // Three sources are merged: an IME search or done action (submit query), every text edit,
        // and retries from immediateRetry. It reads the search view, so it needs onCreate to have
        // run.
        return Observable.merge(editorActionQueries(searchView), textChangeQueries(searchView), searchQuerySubject);
    }

    @NonNull
    private Observable<SearchQuery> textChangeQueries(final TextView searchView) {
        return RxTextView.textChangeEvents(searchView).map(SearchActivity::toTextChangeQuery);
    }

    @NonNull
    private Observable<SearchQuery> editorActionQueries(final TextView searchView) {
        // Only SEARCH and DONE actions count. The keyboard is hidden before the text is read, and
        // the text comes from the view, not from the event.
        return RxTextView.editorActionEvents(searchView)
                         .filter(SearchActivity::isSearchAction)
                         .doOnNext(event -> hideKeyboardOnAction(searchView, event))
                         .map(event -> getViewText(searchView, event))
                         .map(SearchActivity::toSubmitQuery);
    }

    private boolean hideKeyboard(final TextView input) {
        // Flag 0 adds no extra hide conditions; callers here ignore the returned boolean.
        return inputMethodManager.hideSoftInputFromWindow(input.getWindowToken(), 0);
    }

    @Override
    public Observable<DiffResultWrapper<List<Diffable>>> calculateDiff(final List<Diffable> newItems) {
        // The diff runs on the subscribing thread, using the adapter's current items as the old
        // list. The new items travel with the result, so the list that gets applied is the one
        // that was diffed.
        final DiffUtil.Callback callback = new DiffUtilCallback(adapter.getItems(), newItems);
        final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(callback);
        return Observable.just(DiffResultWrapper.from(diffResult, newItems));
    }

    @Override
    public void invalidateToolbarOptionsMenu() {
        supportInvalidateOptionsMenu();
    }

    @Override
    public List<Diffable> getAdapterItems() {
        return adapter.getItems();
    }

    @Override
    public void dispatchAdapterUpdates(final DiffResultWrapper<List<Diffable>> result) {
        // Items are swapped before dispatching, so the notify calls address positions in the new
        // list when rows are rebound.
        adapter.setItems(result.getItems());
        result.getDiffResult().dispatchUpdatesTo(adapter);
    }

    @Override
    public void scrollToTop() {
        mRecyclerView.scrollToPosition(0);
    }

    @Override
    public void immediateRetry() {
        // Sends the field's current text again with both flags true, whereas toSubmitQuery sets
        // only the second.
        SearchQuery query = SearchQuery.create(searchNavigationViewProvider.getSearchView().getText().toString(), true, true);
        searchQuerySubject.onNext(query);
    }

    private static String getViewText(final TextView view, final TextViewEditorActionEvent event) throws Exception {
        return view.getText().toString();
    }

    private static boolean isSearchAction(final TextViewEditorActionEvent event) throws Exception {
        return event.actionId() == EditorInfo.IME_ACTION_SEARCH || event.actionId() == EditorInfo.IME_ACTION_DONE;
    }

    private static SearchQuery toTextChangeQuery(final TextViewTextChangeEvent event) throws Exception {
        final String query = event.text().toString();
        // The whole-text flag holds when one edit wrote the full text from position 0 over
        // nothing. Example: setText("news") on an empty field gives start 0, before 0, count 4,
        // length 4, so true. Typing "s" after "new" gives start 3, so false. Clearing "news" gives
        // before 4, so false.
        return SearchQuery.create(query, event.start() == 0 && event.before() == 0 && event.count() == query.length(), false);
    }

    private static SearchQuery toSubmitQuery(final String query) throws Exception {
        return SearchQuery.create(query, false, true);
    }
    private void hideKeyboardOnAction(final TextView view, final TextViewEditorActionEvent event) throws Exception {
        hideKeyboard(view);
    }

    public SpanSize getSpanSize() {
        return SpanSize.from(getResources().getInteger(R.integer.search_col_count));
    }

    public int getArticleLayoutId() {
        return R.layout.search_article_layout;
    }

    @Override
    public SearchStringFactory getStrings() {
        return stringFactory;
    }

    @Override
    public Observable<NoOpReturn> endlessScrollObservable() {
        // Each scroll event becomes NoOpReturn.NULL, then both filters run on every value.
        return Observable.merge(RxRecyclerView.scrollEvents(mRecyclerView).map(SearchActivity::toScrollNoOp), endlessScrollSubject)
                         .filter(this::hasItems)
                         .filter(this::isNearEnd);
    }

    private static NoOpReturn toScrollNoOp(final RecyclerViewScrollEvent scrollEvent) throws Exception {
        return NoOpReturn.NULL;
    }

    private boolean hasItems(final NoOpReturn event) throws Exception {
        // Needed because with no items findLastVisibleItemPosition returns -1, and -1 >= 0 - 3
        // would pass isNearEnd.
        return adapter.getItemCount() > 0;
    }

    private boolean isNearEnd(final NoOpReturn event) throws Exception {
        // With 20 items, last visible position 17 passes (17 >= 17) and 16 does not; every scroll
        // event while near the end emits again.
        return layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 3;
    }

    private ScreenLauncherContract.Request toScreenRequest(final PluginItemEvent.ItemClickEvent event) throws Exception {
        // The click payload's destination URI is passed to the mapper together with an empty list
        // and null.
        return screenRequestMapper.map(event, event.getPayload().getDestination().getUri(), Collections.emptyList(), null);
    }

    private void launchRequest(final ScreenLauncherContract.Request request) throws Exception {
        screenLauncher.launch(this, request);
    }
    private static boolean isDraggingScrollState(final Integer newState) throws Exception {
        // Only a user drag counts; the idle and settling states let nothing through.
        return newState == RecyclerView.SCROLL_STATE_DRAGGING;
    }

    private void hideKeyboardOnScroll(final Integer newState) throws Exception {
        hideKeyboard(searchNavigationViewProvider.getSearchView());
    }
}
