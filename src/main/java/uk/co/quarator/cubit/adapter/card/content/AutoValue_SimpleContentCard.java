/*
 * Immutable value holding every field a simple content card shows: theme and layout resource ids,
 * texts, badge visibilities, an image URL and two click actions. The constructor rejects nulls for
 * the required fields, and the getters return fields as stored. equals, hashCode and toString all
 * walk the same fifteen fields in the same order, so equal cards always share a hash code.
 */
package uk.co.quarator.cubit.adapter.card.content;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.View;

import rx.functions.Action1;

final class AutoValue_SimpleContentCard extends SimpleContentCard {

  private final int theme;
  private final String type;
  private final String fingerprint;
  private final int layout;
  private final String title;
  private final String subtitle;
  private final Action1<View> onClick;
  private final int primaryBadgeVisibility;
  private final String primaryBadgeText;
  private final int secondaryBadgeVisibility;
  private final String secondaryBadgeText;
  private final String infoText;
  private final String linkText;
  private final Action1<View> onLinkClick;
  private final String imageUrl;

  AutoValue_SimpleContentCard(
      @StyleRes int theme,
      String type,
      String fingerprint,
      @LayoutRes int layout,
      String title,
      @Nullable String subtitle,
      Action1<View> onClick,
      int primaryBadgeVisibility,
      @Nullable String primaryBadgeText,
      int secondaryBadgeVisibility,
      @Nullable String secondaryBadgeText,
      @Nullable String infoText,
      @Nullable String linkText,
      Action1<View> onLinkClick,
      String imageUrl) {
    this.theme = theme;
    // Required reference fields (type, fingerprint, title, onClick, onLinkClick, imageUrl) throw
    // NullPointerException naming the getter; the int fields are stored without checks.
    if (type == null) {
      throw new NullPointerException("Null getType");
    }
    this.type = type;
    if (fingerprint == null) {
      throw new NullPointerException("Null getFingerprint");
    }
    this.fingerprint = fingerprint;
    this.layout = layout;
    if (title == null) {
      throw new NullPointerException("Null getTitle");
    }
    this.title = title;
    // subtitle and the badge, info and link texts may be null; equals and hashCode treat null as
    // its own distinct value.
    this.subtitle = subtitle;
    if (onClick == null) {
      throw new NullPointerException("Null onClick");
    }
    this.onClick = onClick;
    this.primaryBadgeVisibility = primaryBadgeVisibility;
    this.primaryBadgeText = primaryBadgeText;
    this.secondaryBadgeVisibility = secondaryBadgeVisibility;
    this.secondaryBadgeText = secondaryBadgeText;
    this.infoText = infoText;
    this.linkText = linkText;
    if (onLinkClick == null) {
      throw new NullPointerException("Null onLinkClick");
    }
    this.onLinkClick = onLinkClick;
    // Only nullness is checked here; no field's content, such as URL format or text length, is
    // validated.
    if (imageUrl == null) {
      throw new NullPointerException("Null getImageUrl");
    }
    this.imageUrl = imageUrl;
  }

  /**
   * Returns the style resource id as given; the constructor does not validate it.
   */
  @StyleRes
  @Override
  public int getTheme() {
    return theme;
  }

  @Override
  public String getType() {
    return type;
  }

  @Override
  public String getFingerprint() {
    return fingerprint;
  }

  @LayoutRes
  @Override
  public int getLayout() {
    return layout;
  }

  @Override
  public String getTitle() {
    return title;
  }

  @Nullable
  @Override
  public String getSubtitle() {
    return subtitle;
  }

  /**
   * Returns the stored action itself, the same instance that equals and hashCode use.
   */
  @Override
  public Action1<View> onClick() {
    return onClick;
  }

  /**
   * Visibility ints are passed through unchecked, not restricted to View visibility constants.
   */
  @Override
  public int getPrimaryBadgeVisibility() {
    return primaryBadgeVisibility;
  }

  @Nullable
  @Override
  public String getPrimaryBadgeText() {
    return primaryBadgeText;
  }

  @Override
  public int getSecondaryBadgeVisibility() {
    return secondaryBadgeVisibility;
  }

  @Nullable
  @Override
  public String getSecondaryBadgeText() {
    return secondaryBadgeText;
  }

  @Nullable
  @Override
  public String getInfoText() {
    return infoText;
  }

  @Nullable
  @Override
  public String getLinkText() {
    return linkText;
  }

  @Override
  public Action1<View> onLinkClick() {
    return onLinkClick;
  }

  @Override
  public String getImageUrl() {
    return imageUrl;
  }

  /**
   * Labels each value with its getter name; nullable fields print as null.
   */
  @Override
  public String toString() {
    return "SimpleContentCard{"
        + "getTheme=" + theme + ", "
        + "getType=" + type + ", "
        + "getFingerprint=" + fingerprint + ", "
        + "getLayout=" + layout + ", "
        + "getTitle=" + title + ", "
        + "getSubtitle=" + subtitle + ", "
        + "onClick=" + onClick + ", "
        + "getPrimaryBadgeVisibility=" + primaryBadgeVisibility + ", "
        + "getPrimaryBadgeText=" + primaryBadgeText + ", "
        + "getSecondaryBadgeVisibility=" + secondaryBadgeVisibility + ", "
        + "getSecondaryBadgeText=" + secondaryBadgeText + ", "
        + "getInfoText=" + infoText + ", "
        + "getLinkText=" + linkText + ", "
        + "onLinkClick=" + onLinkClick + ", "
        + "getImageUrl=" + imageUrl
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any SimpleContentCard, reading the other side through getters, so a different
    // implementation holding the same values compares equal.
    if (o instanceof SimpleContentCard) {
      SimpleContentCard that = (SimpleContentCard) o;
      // Required fields compare directly since the constructor forbids null there; nullable texts
      // use a null-safe check, and the two actions compare with their own equals.
      return (this.theme == that.getTheme())
           && (this.type.equals(that.getType()))
           && (this.fingerprint.equals(that.getFingerprint()))
           && (this.layout == that.getLayout())
           && (this.title.equals(that.getTitle()))
           && ((this.subtitle == null) ? (that.getSubtitle() == null) : this.subtitle.equals(that.getSubtitle()))
           && (this.onClick.equals(that.onClick()))
           && (this.primaryBadgeVisibility == that.getPrimaryBadgeVisibility())
           && ((this.primaryBadgeText == null) ? (that.getPrimaryBadgeText() == null) : this.primaryBadgeText.equals(that.getPrimaryBadgeText()))
           && (this.secondaryBadgeVisibility == that.getSecondaryBadgeVisibility())
           && ((this.secondaryBadgeText == null) ? (that.getSecondaryBadgeText() == null) : this.secondaryBadgeText.equals(that.getSecondaryBadgeText()))
           && ((this.infoText == null) ? (that.getInfoText() == null) : this.infoText.equals(that.getInfoText()))
           && ((this.linkText == null) ? (that.getLinkText() == null) : this.linkText.equals(that.getLinkText()))
           && (this.onLinkClick.equals(that.onLinkClick()))
           && (this.imageUrl.equals(that.getImageUrl()));
    }
    // Anything that is not a SimpleContentCard, including null, is unequal.
    return false;
  }

  @Override
  public int hashCode() {
    // Folds fields in declaration order: multiply by 1000003, then XOR the next field; ints enter
    // raw and null texts as 0, and overflow wraps silently in int arithmetic. Example: from h = 1
    // the first step gives 1000003, and with theme 0 the XOR leaves 1000003.
    int h = 1;
    h *= 1000003;
    h ^= this.theme;
    h *= 1000003;
    // Required fields call hashCode directly, relying on the constructor's null checks.
    h ^= this.type.hashCode();
    h *= 1000003;
    h ^= this.fingerprint.hashCode();
    h *= 1000003;
    h ^= this.layout;
    h *= 1000003;
    h ^= this.title.hashCode();
    h *= 1000003;
    h ^= (subtitle == null) ? 0 : this.subtitle.hashCode();
    h *= 1000003;
    h ^= this.onClick.hashCode();
    h *= 1000003;
    h ^= this.primaryBadgeVisibility;
    h *= 1000003;
    h ^= (primaryBadgeText == null) ? 0 : this.primaryBadgeText.hashCode();
    h *= 1000003;
    h ^= this.secondaryBadgeVisibility;
    h *= 1000003;
    h ^= (secondaryBadgeText == null) ? 0 : this.secondaryBadgeText.hashCode();
    h *= 1000003;
    h ^= (infoText == null) ? 0 : this.infoText.hashCode();
    h *= 1000003;
    h ^= (linkText == null) ? 0 : this.linkText.hashCode();
    h *= 1000003;
    h ^= this.onLinkClick.hashCode();
    h *= 1000003;
    // imageUrl is the last field folded in, and its result is returned without further mixing.
    h ^= this.imageUrl.hashCode();
    return h;
  }

}
