package uk.co.quarator.smpan.fallback;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

@Deprecated
final class AndroidMarketPlace implements MarketPlace {
    private Context context;

    public AndroidMarketPlace(Context context) {
        this.context = context;
    }

    @Override
    public void openItemWithPackageName(String packageName) {
        String url = "market://details?id=" + packageName;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // CLEAR_TASK takes effect only together with NEW_TASK, and NO_HISTORY drops the store
        // screen from history once it is left.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
    }
}
