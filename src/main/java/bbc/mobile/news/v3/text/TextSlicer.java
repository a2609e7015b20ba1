/*
 * Lays out a block of text line by line around floating views and records each placed line as a
 * TextRun with its character range, x offset, top and width. sliceText walks the buffer one
 * paragraph at a time and asks the MeasurementListener where that paragraph's views go. It merges
 * their exclusion areas into one shared Region and fits each line into the horizontal space those
 * exclusions leave. breakText measures how much text fits a width, and sliceText then backs the
 * break up to a space, slash, hyphen or ideographic boundary. needsMoreText, hasTooMuchText and
 * getRemainingText throw until sliceText has run, while fillToBottomOfImage and getTextSpec read
 * the content height it leaves.
 */
package bbc.mobile.news.v3.text;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.RegionIterator;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.text.style.TextAppearanceSpan;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.managers.FontCache;
import bbc.mobile.news.v3.text.presentation.BBCBulletSpan;
import bbc.mobile.news.v3.text.presentation.SpanFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TextSlicer {

  private static final char CHAR_NEW_LINE = '\n';
  private static final char CHAR_SPACE = ' ';
  private static final char CHAR_TAB = '\t';
  private static final char CHAR_HYPHEN = '-';
  private static final char CHAR_SLASH = '/';
  /**
   * Lowest char value that sliceText tests as a possible ideographic break point; chars below it
   * skip the isIdeographic check.
   */
  private static final char CHAR_FIRST_CJK = 0x2e80;

  /**
   * Running y where the next slice starts: sliceText begins from it and stores its final top back
   * here, and fillToBottomOfImage moves it past views.
   */
  private float mContentHeight = 0f;
  /**
   * Set by setIsFirstParagraph and reset by sliceText after it has sent the first paragraph to
   * onFirstParagraph instead of onNewParagraph.
   */
  private boolean mIsFirstParagraph = false;
  /**
   * Set by setIsFinalParagraph and reset by sliceText after the trailing views have gone to
   * onFinalParagraph.
   */
  private boolean mIsLastParagraph = false;

  /**
   * Union of every exclusion region the listener has returned; each line band is cut by it, and
   * later paragraphs start no higher than its bottom.
   */
  private Region mRegion = new Region();
  private Region mTextRegion = new Region();
  /**
   * Scratch region holding the current line band minus all exclusions.
   */
  private Region mChildRegion = new Region();
  private Rect mTmpRect = new Rect();

  private SpannableStringBuilder mStringBuffer;
  private TextPaint mBaseTextPaint = new TextPaint();
  private TextPaint mSpannableTextPaint = new TextPaint();
  /**
   * Becomes true when sliceText returns, whether after a full pass or an early stop at max height;
   * the query methods require it.
   */
  private boolean mHasSliced;
  private Paint.FontMetrics mFontMetrics = new Paint.FontMetrics();
  private Context mContext;
  /**
   * Free width of the most recent line; needsMoreText compares it with the full content width.
   */
  private float mLastLineWidth = 0f;

  /**
   * Views to float, keyed by paragraph index; fillToBottomOfImage and its helpers only use the
   * list under key 0.
   */
  private HashMap<Integer, List<FlowViewHolder>> mViewsInParagraph;

  private FlowMeasurements mMeasurements;

  private MeasurementListener mMeasureListener;

  private ArrayList<TextRun> mTextRuns;

  /**
   * Per-char width buffer reused by breakText; it grows but is never shrunk.
   */
  private UpsizingFloatArray mCharWidths = new UpsizingFloatArray();

  /**
   * Reused copy of the measured text, so span lookups in breakText don't build a new builder for
   * every line.
   */
  private SpannableStringBuilder mSpanCache = new SpannableStringBuilder();

  /**
   * Built on the first getTextSpec call and returned unchanged by later calls.
   */
  private TextMeasureSpec mMeasureSpec;

  public TextSlicer(CharSequence text,
                    HashMap<Integer, List<FlowViewHolder>> viewsInParagraph,
                    FlowMeasurements measurements,
                    Context context,
                    MeasurementListener measureListener) {
    mStringBuffer = new SpannableStringBuilder(text);
    mHasSliced = false;
    mMeasurements = measurements;
    mContext = context;
    mTextRuns = new ArrayList<>();
    mViewsInParagraph = viewsInParagraph;
    mMeasureListener = measureListener;

    // set up paints which are used for measurement
    mBaseTextPaint = new TextPaint(Paint.SUBPIXEL_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    mBaseTextPaint.density = mContext.getResources().getDisplayMetrics().density;
    mBaseTextPaint.setTextScaleX(measurements.getFontScale());

    // Screens with density below 1.0 get the regular font file, all others the light one.
    mBaseTextPaint.setTypeface(FontCache.loadTypeface(context,
        context.getResources().getDisplayMetrics().density < 1.0f ?
            "fonts/Roboto-Regular.ttf" : "fonts/Roboto-Light.ttf"));

    // Second paint with the same settings; breakText applies TextAppearanceSpan state to this one
    // so the base paint keeps its plain metrics.
    mSpannableTextPaint = new TextPaint(Paint.SUBPIXEL_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    mSpannableTextPaint.density = mContext.getResources().getDisplayMetrics().density;
    mSpannableTextPaint.setTextScaleX(measurements.getFontScale());
    mSpannableTextPaint.setTypeface(FontCache.loadTypeface(context,
        context.getResources().getDisplayMetrics().density < 1.0f ?
            "fonts/Roboto-Regular.ttf" : "fonts/Roboto-Light.ttf"));
    // Both paints start at the link text size resource; setRawTextSize keeps them equal.
    setRawTextSize(mContext.getResources().getDimensionPixelSize(R.dimen.text_size_link));
    mTextRegion.setEmpty();
    mRegion.setEmpty();
  }

  /**
   * If the max height is reached, this returns early with the buffer untouched and mContentHeight
   * unchanged, which makes hasTooMuchText report true.
   */
  public void sliceText() {

    int length = mStringBuffer.length();
    char[] buffer = new char[length];
    // Plain char copy for fast per-char whitespace and break-point checks.
    TextUtils.getChars(mStringBuffer, 0, length, buffer, 0);

    // getFontMetrics returns the recommended line spacing; scaled by the listener's factor it is
    // the starting line height, which the measured lines then adjust.
    float lineHeight = mBaseTextPaint.getFontMetrics(mFontMetrics) * mMeasureListener.getLineSpacingFactor();

    float[] tempMeasured = new float[1];
    float top = mContentHeight;
    int paragraphIndex = 0;
    int paragraphEnd;

    // if there is a paragraph start where we
    // want to put a float, break out the
    // paragraph so we can insert the object.
    for (int i = 0; i < length; i = paragraphEnd) {

      // A paragraph runs to just past its newline, and the last one ends at length. Example:
      // "ab\ncd" gives [0,3) and then [3,5).
      paragraphEnd = TextUtils.indexOf(mStringBuffer, CHAR_NEW_LINE, i, length);

      if (paragraphEnd < 0) {
        paragraphEnd = length;
      } else {
        paragraphEnd++;
      }

      // Null when no views are keyed to this paragraph; the listener receives it as is.
      List<FlowViewHolder> floats = mViewsInParagraph.get(paragraphIndex);

      FlowMeasureCallbacks.MeasureResult result;

      // The first paragraph is placed at the running top. Later ones are placed at the lower of
      // the running top and the bottom of all exclusions so far, so floats never overlap.
      if (mIsFirstParagraph) {
        result = mMeasureListener.onFirstParagraph(top, floats, mMeasurements);
        mIsFirstParagraph = false;
      } else {
        result = mMeasureListener.onNewParagraph(Math.max(top, mRegion.getBounds().bottom), floats, mMeasurements);
      }

      // Exclusions only accumulate during a slice; nothing removes them.
      mRegion.op(result.exclusionRegion, Region.Op.UNION);

      top += (float) result.paddingBottom;

      int spanEnd;
      // Each pass lays out one line; spanEnd starts at the paragraph end and is narrowed to the
      // end of the placed line.
      for (int spanStart = i; spanStart < paragraphEnd; spanStart = spanEnd) {
        spanEnd = paragraphEnd;

        // skip leading whitespace
        for (; spanStart < spanEnd; spanStart++) {
          final char ch = buffer[spanStart];
          if (ch != CHAR_SPACE && ch != CHAR_TAB) {
            break;
          }
        }

        // Only whitespace is left, so the paragraph is done.
        if (spanEnd - spanStart == 0 || spanStart >= buffer.length) {
          break;
        }

        float variableWidth;
        float spaceOffset;

        // One line-tall band from left padding to width minus right padding at the current top;
        // subtracting the exclusions leaves the free space.
        mChildRegion.set(mMeasurements.getPaddingLeft(), (int) top,
            (int) (mMeasurements.getWidth() - mMeasurements.getPaddingRight()),
            (int) (top + lineHeight));

        mChildRegion.op(mRegion, Region.Op.DIFFERENCE);

        mTextRegion.op(mChildRegion, Region.Op.UNION);

        // refine y offset to the first point in the exclusion
        // region where there is text available
        if (mChildRegion.isComplex()) {

          RegionIterator iterator = new RegionIterator(mChildRegion);
          spaceOffset = 0f;
          variableWidth = mMeasurements.getWidth();

          while (iterator.next(mTmpRect)) {
            if (mTmpRect.left > spaceOffset) {
              spaceOffset = mTmpRect.left;
            }
            if (mTmpRect.width() < variableWidth) {
              variableWidth = mTmpRect.width();
            }
          }
          // No free width remains in the band, so top is pushed down before measuring.
          if (variableWidth == 0) {
            mChildRegion.getBounds(mTmpRect);
            top += mTmpRect.bottom + lineHeight;
          }
        } else {
          mChildRegion.getBounds(mTmpRect);
          variableWidth = mTmpRect.width();
          spaceOffset = mTmpRect.left;
          if (variableWidth == 0) {
            top += mTmpRect.bottom + lineHeight;
          }
        }

        // At most 300 chars are measured per line to bound the cost; the count returned is
        // relative to spanStart and is shifted just below.
        int fit = breakText(mStringBuffer
            .subSequence(spanStart, Math.min(spanEnd, spanStart + 300)), variableWidth, tempMeasured);

        fit = fit + spanStart;

        if (tempMeasured[0] == 0) {
          top += lineHeight;
        } else {

          float desired = tempMeasured[0];

          // The break fell inside a word, so scan back for the last break point and break just
          // after it. Example: "hello world" with fit at 8 finds the space at 5, so fit becomes 6
          // and the line is "hello ".
          if (fit < spanEnd && buffer[fit] != CHAR_SPACE && buffer[fit] != CHAR_TAB) {

            // Physically, whitespace is the same as alphabetic characters in terms of
            // display characteristics. However, line breaking can occur at a space
            // whereas it cannot occur at a non-whitespace character.

            // If there is a breakable character in this line, back up to it
            for (int k = fit - 1; k > spanStart; k--) {

              char breakable = buffer[k];

              // "10-20" keeps its hyphen unbroken because a digit follows; "well-known" may break
              // after the hyphen.
              if (breakable == CHAR_SPACE || breakable == CHAR_TAB ||
                  // a slash or hyphen is a break point unless a digit follows it
                  ((breakable == CHAR_SLASH || breakable == CHAR_HYPHEN)
                      && !(k + 1 < spanEnd && Character.isDigit(buffer[k + 1]))) ||
                  // an ideographic char is a break point unless a non-starter follows it
                  (breakable >= CHAR_FIRST_CJK
                      && isIdeographic(breakable, true)
                      && k + 1 < spanEnd && isIdeographic(buffer[k + 1], false))) {

                fit = k + 1;

                // break for loop
                break;
              }
            }
          }

          // This layout of the chosen line is used only to read the real first-line height, which
          // spans may make larger than the base metrics.
          StaticLayout staticLayout = new StaticLayout(mStringBuffer.subSequence(spanStart, fit), mBaseTextPaint, (int) variableWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0f, false);

          staticLayout.getLineBounds(0, mTmpRect);

          // Adding this offset sets lineHeight to the measured height times the spacing factor,
          // and that value carries over to the following lines.
          float offset = ((mTmpRect.bottom - mTmpRect.top) * mMeasureListener.getLineSpacingFactor()) - lineHeight;

          lineHeight = lineHeight + offset;

          int cachedCount = fit - spanStart;
          // Whitespace-only lines consume their chars but add no run and don't move top.
          if (cachedCount > 0 && mStringBuffer.subSequence(spanStart, fit).toString().trim().length() > 0) {

            float nextTop = top + lineHeight;
            // A max height of -1 means unlimited; otherwise slicing stops before any line whose
            // bottom would pass it.
            if (mMeasurements.getMaxHeight() != -1 && nextTop > mMeasurements.getMaxHeight()) {
              mHasSliced = true;
              return;
            } else {
              mTextRuns.add(new TextRun(spanStart, cachedCount,
                  spaceOffset,
                  top, mFontMetrics.ascent,
                  spaceOffset + desired,
                  variableWidth, mStringBuffer.subSequence(spanStart, spanStart + cachedCount)));
            }
            top += lineHeight;
          }

          // The next line starts right after the chars just placed.
          spanEnd = spanStart + cachedCount;

          mLastLineWidth = variableWidth;
        }
      }

      // After each paragraph the listener may add more exclusions and padding.
      result = mMeasureListener.onParagraphFinished(top);
      mRegion.op(result.exclusionRegion, Region.Op.UNION);
      top += (float) result.paddingBottom;
      paragraphIndex++;
    }

    FlowMeasureCallbacks.MeasureResult result;

    // Views keyed one past the last paragraph come after all the text.
    List<FlowViewHolder> viewHolders = mViewsInParagraph.get(paragraphIndex);

    if (mIsLastParagraph) {
      result = mMeasureListener.onFinalParagraph(top, viewHolders, mMeasurements);
      mRegion.op(result.exclusionRegion, Region.Op.UNION);
      top += (float) result.paddingBottom;
      mIsLastParagraph = false;
    } else {

      if (viewHolders != null) {
        result = mMeasureListener.onNewParagraph(top, viewHolders, mMeasurements);
        mRegion.op(result.exclusionRegion, Region.Op.UNION);
        top += (float) result.paddingBottom;
      }
    }

    mContentHeight = top;
    //clear the string buffer as we won't have anything left
    mStringBuffer.clear();
    mHasSliced = true;
  }

  /**
   * Smallest value of the form 2^i - 12 for i from 4 to 31 that is at least need, else need
   * itself. Example: need 40 gives 52, because 64 - 12 = 52.
   */
  private static int idealByteArraySize(int need) {
    for (int i = 4; i < 32; i++)
      if (need <= (1 << i) - 12)
        return (1 << i) - 12;

    return need;
  }

  /**
   * Covers both right-to-left letter classes and the right-to-left embedding and override marks.
   */
  public static boolean isRightToLeft(char ch) {
    switch (Character.getDirectionality(ch)) {
      case Character.DIRECTIONALITY_RIGHT_TO_LEFT:
      case Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC:
      case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
      case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
        return true;
      default:
        return false;
    }
  }

  /**
   * Growable int array; when it grows, only the first screenLastLine entries are copied.
   */
  public static class UpsizingIntArray {
    private int[] mArray = new int[0];

    public void ensureCapacity(int size, int screenLastLine) {
      if (size > mArray.length) {
        // Grows to at least double the old length. Example: from 0 with size 10,
        // idealIntArraySize(10) = 52 / 4 = 13 and idealIntArraySize(0) = 4 / 4 = 1, so the new
        // length is 13.
        int newLength = Math.max(idealIntArraySize(size), idealIntArraySize(mArray.length << 1));
        enlargeBuffer(newLength, screenLastLine);
      }
    }

    public void enlargeBuffer(int newLength, int screenLastLine) {
      int[] temp = new int[newLength];
      // screenLastLine must not exceed the old length or arraycopy throws.
      System.arraycopy(mArray, 0, temp, 0, screenLastLine);
      mArray = temp;
    }

    public int[] getArray() {
      return mArray;
    }

    private static int idealIntArraySize(int need) {
      return idealByteArraySize(need * 4) / 4;
    }
  }

  /**
   * Float version of the same growth rule; breakText passes 0, so old widths are discarded on
   * growth.
   */
  public static class UpsizingFloatArray {
    private float[] mArray = new float[0];

    public UpsizingFloatArray() {

    }

    public void ensureCapacity(int size, int screenLastLine) {
      if (size > mArray.length) {
        int newLength = Math.max(idealFloatArraySize(size), idealFloatArraySize(mArray.length << 1));
        enlargeBuffer(newLength, screenLastLine);
      }
    }

    public void enlargeBuffer(int newLength, int screenLastLine) {
      float[] temp = new float[newLength];
      System.arraycopy(mArray, 0, temp, 0, screenLastLine);
      mArray = temp;
    }

    public float[] getArray() {
      return mArray;
    }

    private static int idealFloatArraySize(int need) {
      return idealByteArraySize(need * 4) / 4;
    }
  }

  /**
   * Sums per-char widths until they pass the width minus any bullet margin; when all text fits, it
   * returns the full length and stores the total width in widths[0].
   */
  private int breakText(CharSequence fromText, float width, float[] widths) {
    float currentWidth = 0;

    mSpanCache.clear();
    mSpanCache.clearSpans();
    mSpanCache.append(fromText);

    SpannableStringBuilder builder = mSpanCache;

    LeadingMarginSpan[] spans = builder.getSpans(0, fromText.length(), LeadingMarginSpan.class);

    int margin = 0;

    if (spans != null && spans.length > 0) {
      // Any leading-margin span in the run reduces the usable width by twice the bullet's leading
      // margin.
      margin = (int) (((BBCBulletSpan) SpanFactory.getLeadingBulletSpan(mContext)).getLeadingMargin(true) * 2.0f);
    }

    float updatedAvailableSpace = width - margin;

    int start = 0;
    int i = 0;

    mCharWidths.ensureCapacity(fromText.length(), 0);
    float[] line = mCharWidths.getArray();

    TextAppearanceSpan[] sizeSpans = builder.getSpans(0, fromText.length(), TextAppearanceSpan.class);


    // Only the first TextAppearanceSpan is applied, and the whole run is measured with it.
    if (sizeSpans != null && sizeSpans.length > 0) {
      sizeSpans[0].updateMeasureState(mSpannableTextPaint);
      mSpannableTextPaint.getTextWidths(fromText, 0, fromText.length(), line);
    } else {
      mBaseTextPaint.getTextWidths(fromText, 0, fromText.length(), line);
    }

    for (; i < fromText.length(); i++) {

      currentWidth = currentWidth + line[start + i];

      if (currentWidth > updatedAvailableSpace) {
        while (i > 0 && currentWidth > updatedAvailableSpace && updatedAvailableSpace > 0) {
          currentWidth = currentWidth - line[start + i - 1];
          i--;
        }

        if (widths != null) {
          widths[0] = i > 0 ? currentWidth - line[i - 1] : 0;
        }

        if (i > 0) {
          return i - 1;
        } else {
          return 0;
        }
      }


    }

    if (widths != null) {
      widths[0] = currentWidth;
    }
    return fromText.length();
  }

  /**
   * With includeNonStarters false, small kana and marks that cannot start a line return false, so
   * sliceText refuses to break before them.
   */
  private static boolean isIdeographic(char c, boolean includeNonStarters) {
    if ((c >= 0x2E80 && c <= 0x2FFF) ||    //CJK radicals
        (c == 0x3000)) { // ideographic space is a special case
      return true;
    }

    if (c >= 0x3040 && c <= 0x309F) {    // hiragana
      if (includeNonStarters) {
        return true;
      }
      switch (c) {
        // small kana and marks which cannot start a line
        case 0x3041:
        case 0x3043:
        case 0x3045:
        case 0x3047:
        case 0x3049:
        case 0x3063:
        case 0x3083:
        case 0x3085:
        case 0x3087:
        case 0x308E:
        case 0x3095:
        case 0x3096:
        case 0x309B:
        case 0x309C:
        case 0x309D:
        case 0x309E:
          return false;
        default:
          return true;
      }
    }

    if (c >= 0x30A0 && c <= 0x30FF) {    // katakana
      if (includeNonStarters) {
        return true;
      }
      switch (c) {
        // small kana and marks which cannot start a line
        case 0x30A0:
        case 0x30A1:
        case 0x30A3:
        case 0x30A5:
        case 0x30A7:
        case 0x30A9:
        case 0x30C3:
        case 0x30E3:
        case 0x30E5:
        case 0x30E7:
        case 0x30EE:
        case 0x30F5:
        case 0x30F6:
        case 0x30FB:
        case 0x30FC:
        case 0x30FD:
        case 0x30FE:
          return false;
        default:
          return true;
      }
    }

    return (c >= 0x3400 && c <= 0x4DB5) ||    //CJK ideographs extension A
        (c >= 0x4E00 && c <= 0x9FBB) ||    //CJK ideographs
        (c >= 0xF900 && c <= 0xFAD9) ||    //CJK compatibility ideographs
        (c >= 0xA000 && c <= 0xA48F) ||    //Yi syllables
        (c >= 0xA490 && c <= 0xA4CF) ||    //Yi radicals
        (c >= 0xFE62 && c <= 0xFE66) ||
        (c >= 0xFF10 && c <= 0xFF19);      // full-width digits
  }

  /**
   * Keeps both paints at the same size and skips the set when nothing changes.
   */
  private void setRawTextSize(float size) {
    if (size != mBaseTextPaint.getTextSize()) {
      mBaseTextPaint.setTextSize(size);
      mSpannableTextPaint.setTextSize(size);
    }
  }

  /**
   * True when the last line was narrower than the full content width, i.e. it ended beside a
   * float; a zero width counts as not measured and returns false.
   */
  public boolean needsMoreText() {

    if (!mHasSliced) {
      throw new IllegalStateException("Text has not yet been sliced");
    }

    if (mMeasurements.getWidth() == 0) {
      return false;
    } else {
      return mLastLineWidth != mMeasurements.getWidth() - mMeasurements.getPaddingLeft() - mMeasurements.getPaddingRight();
    }
  }

  /**
   * Moves the content height past the views that overlap it. A "body-narrow-width" view starting
   * at or just below the content bottom, along with every later view in list 0, becomes
   * "body-width" and is stacked from there. Otherwise top jumps below each covering view, and when
   * none covers the new top, the next view in the list is moved up to it.
   */
  public void fillToBottomOfImage() {

    float top = mContentHeight;

    FlowViewHolder viewHolder = findViewHolder(top);

    while (viewHolder != null) {

      int lastViewIndex = indexForVh(viewHolder);

      if ((((int) (top - 1.0f)) == viewHolder.y ||
          ((int) top) == viewHolder.y
          || mContentHeight < viewHolder.y
          || mContentHeight - 1.0f < viewHolder.y)
          && (viewHolder.getPositionHint().equals("body-narrow-width"))) {
        // lay out this and the remaining views at full width below the current content

        top = top - 1.0f + mContext.getResources().getDimension(R.dimen.story_image_spacing_bottom);

        List<FlowViewHolder> viewHolders = mViewsInParagraph.get(0);

        int vhIndex = viewHolders.indexOf(viewHolder);

        for (int i = vhIndex; i < viewHolders.size(); i++) {
          viewHolder = viewHolders.get(i);
          viewHolder.setPositionHint("body-width");
          PhoneMeasurementListener.layoutView(mMeasurements,
              (int) top,
              viewHolder, viewHolder.getView());
          // Each view is stacked directly under the one laid out before it.
          top = viewHolder.y + viewHolder.height;
        }
        break;

      } else {
        top = viewHolder.y + viewHolder.height + 1;
        viewHolder = findViewHolder(top);

        if (viewHolder == null && lastViewIndex != -1 && lastViewIndex + 1 < getViewCount()) {
          viewHolder = getViewHolder(lastViewIndex + 1);
          viewHolder.y = (int) top;
        }
      }
    }

    // Counts the last line as full width, so needsMoreText then returns false.
    mLastLineWidth = mMeasurements.getWidth() - mMeasurements.getPaddingLeft() - mMeasurements.getPaddingRight();

    mContentHeight = top;

  }

  /**
   * First view in list 0 whose vertical span contains top, inclusive at both ends.
   */
  private FlowViewHolder findViewHolder(float top) {
    List<FlowViewHolder> viewHolders = mViewsInParagraph.get(0);
    if (viewHolders != null) {
      for (FlowViewHolder viewHolder : viewHolders) {
        if (top >= viewHolder.y && top <= viewHolder.y + viewHolder.height) {
          return viewHolder;
        }
      }
    } else {
      return null;
    }
    return null;
  }

  private FlowViewHolder getViewHolder(int lastViewIndex) {
    List<FlowViewHolder> viewHolders = mViewsInParagraph.get(0);
    if (viewHolders != null) {
      return viewHolders.get(lastViewIndex);
    } else {
      return null;
    }
  }

  private int indexForVh(FlowViewHolder viewHolder) {
    if (viewHolder != null) {
      List<FlowViewHolder> viewHolders = mViewsInParagraph.get(0);
      if (viewHolders != null) {
        return viewHolders.indexOf(viewHolder);
      }
    }
    return -1;
  }

  private int getViewCount() {
    List<FlowViewHolder> viewHolders = mViewsInParagraph.get(0);
    if (viewHolders != null) {
      return viewHolders.size();
    }
    else {
      return 0;
    }
  }

  /**
   * True only after an early stop at max height, since a full pass clears the buffer.
   */
  public boolean hasTooMuchText() {

    if (!mHasSliced) {
      throw new IllegalStateException("Text has not yet been sliced");
    }

    if (mStringBuffer.length() > 0) {
      return true;
    } else {
      return false;
    }
  }

  public CharSequence getRemainingText() {

    if (!mHasSliced) {
      throw new IllegalStateException("Text has not yet been sliced");
    }

    // Returns the text still in the buffer along with its spans.
    return mStringBuffer.subSequence(0, mStringBuffer.length());
  }

  /**
   * Content height and width are captured on the first call only.
   */
  public TextMeasureSpec getTextSpec() {
    if (mMeasureSpec == null) {
      mMeasureSpec = new TextMeasureSpec(mTextRuns, mViewsInParagraph, mContentHeight, mMeasurements.getWidth());
    }
    return mMeasureSpec;
  }

  /**
   * Drops the spans already in the buffer before appending; the appended text keeps its own spans.
   */
  public void addMoreText(CharSequence another) {
    mStringBuffer.clearSpans();
    mStringBuffer.append(another);
  }

  /**
   * Adds to the paragraph 0 list and ignores views that are already present.
   */
  public void addMoreViews(FlowViewHolder floatHolder) {
    List<FlowViewHolder> viewHolders = mViewsInParagraph.get(0);
    if (!viewHolders.contains(floatHolder)) {
      viewHolders.add(floatHolder);
    }
  }

  /**
   * True when slicing laid out no line of text and there are no views to place.
   */
  public boolean isEmpty() {
    if (!mTextRuns.isEmpty()) {
      return false;
    }
    for (List<FlowViewHolder> holders : mViewsInParagraph.values()) {
      if (holders != null && !holders.isEmpty()) {
        return false;
      }
    }
    return true;
  }

  /**
   * Consumed by the next sliceText call.
   */
  public void setIsFirstParagraph() {
    mIsFirstParagraph = true;
  }

  public void setIsFinalParagraph() {
    mIsLastParagraph = true;
  }
}
