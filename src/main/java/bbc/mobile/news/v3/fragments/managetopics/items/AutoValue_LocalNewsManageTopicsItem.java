/*
 * Holds an immutable value made of a follow group model and three flags: permission required,
 * loading and location access required. equals, hashCode and toString all cover those four
 * properties. The constructor is private, so instances come only from the nested Builder. Its
 * build() throws IllegalStateException naming every property never set, and followGroupModel(null)
 * throws NullPointerException at once. equals accepts any LocalNewsManageTopicsItem and compares
 * through its getters.
 */
package bbc.mobile.news.v3.fragments.managetopics.items;

import bbc.mobile.news.v3.content.model.app.FollowGroupModel;

final class AutoValue_LocalNewsManageTopicsItem extends LocalNewsManageTopicsItem {

  private final FollowGroupModel followGroupModel;

  private final boolean permissionRequired;

  private final boolean loading;

  private final boolean locationAccessRequired;

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof LocalNewsManageTopicsItem) {
      LocalNewsManageTopicsItem that = (LocalNewsManageTopicsItem) o;
      // followGroupModel cannot be null here because the builder rejects null, so equals is called
      // on it directly.
      return (this.followGroupModel.equals(that.getFollowGroupModel()))
           && (this.permissionRequired == that.isPermissionRequired())
           && (this.loading == that.isLoading())
           && (this.locationAccessRequired == that.isLocationAccessRequired());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1, then for each property in order multiplies by 1000003 and XORs in that
    // property's hash. Booleans contribute 1231 for true and 1237 for false, the same values
    // Boolean.hashCode returns. Reordering the steps changes every hash.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= followGroupModel.hashCode();
    h$ *= 1000003;
    h$ ^= permissionRequired ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= loading ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= locationAccessRequired ? 1231 : 1237;
    return h$;
  }

  private AutoValue_LocalNewsManageTopicsItem(
      FollowGroupModel followGroupModel,
      boolean permissionRequired,
      boolean loading,
      boolean locationAccessRequired) {
    this.followGroupModel = followGroupModel;
    this.permissionRequired = permissionRequired;
    this.loading = loading;
    this.locationAccessRequired = locationAccessRequired;
  }

  @Override
  public FollowGroupModel getFollowGroupModel() {
    return followGroupModel;
  }

  @Override
  public boolean isLoading() {
    return loading;
  }

  @Override
  public boolean isLocationAccessRequired() {
    return locationAccessRequired;
  }

  @Override
  public boolean isPermissionRequired() {
    return permissionRequired;
  }

  @Override
  public String toString() {
    return "LocalNewsManageTopicsItem{"
         + "followGroupModel=" + followGroupModel + ", "
         + "permissionRequired=" + permissionRequired + ", "
         + "loading=" + loading + ", "
         + "locationAccessRequired=" + locationAccessRequired
        + "}";
  }

  /**
   * Uses Boolean wrappers rather than booleans so that an unset flag stays null and can be told
   * apart from false in build().
   */
  static final class Builder extends LocalNewsManageTopicsItem.Builder {
    private FollowGroupModel followGroupModel;
    private Boolean permissionRequired;
    private Boolean loading;
    private Boolean locationAccessRequired;
    Builder() {
    }
    @Override
    public LocalNewsManageTopicsItem.Builder followGroupModel(FollowGroupModel followGroupModel) {
      // Rejects null immediately, so the error points at the faulty call rather than at build().
      if (followGroupModel == null) {
        throw new NullPointerException("Null followGroupModel");
      }
      this.followGroupModel = followGroupModel;
      return this;
    }
    @Override
    public LocalNewsManageTopicsItem.Builder permissionRequired(boolean permissionRequired) {
      this.permissionRequired = permissionRequired;
      return this;
    }
    @Override
    public LocalNewsManageTopicsItem.Builder loading(boolean loading) {
      this.loading = loading;
      return this;
    }
    @Override
    public LocalNewsManageTopicsItem.Builder locationAccessRequired(boolean locationAccessRequired) {
      this.locationAccessRequired = locationAccessRequired;
      return this;
    }
    @Override
    public LocalNewsManageTopicsItem build() {
      // Collects the names of unset properties, each with a leading space. For example, if only
      // loading and locationAccessRequired were never set, the message is "Missing required
      // properties: loading locationAccessRequired".
      String missing = "";
      if (this.followGroupModel == null) {
        missing += " followGroupModel";
      }
      if (this.permissionRequired == null) {
        missing += " permissionRequired";
      }
      if (this.loading == null) {
        missing += " loading";
      }
      if (this.locationAccessRequired == null) {
        missing += " locationAccessRequired";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Unboxing the Boolean fields here cannot fail, because every one was checked for null
      // above.
      return new AutoValue_LocalNewsManageTopicsItem(
          this.followGroupModel,
          this.permissionRequired,
          this.loading,
          this.locationAccessRequired);
    }
  }

}
