/*
 * Handles item clicks from the overflow popup that ClickDispatcher builds. Two items switch
 * BusanMapActivity's section, and the rest act through the activity's LottoScreen state: sharing a
 * store link, opening terms or privacy pages, or opening the open-source licence screen. True is
 * returned for every item, including ids no case matches, so the click always counts as handled.
 */
package app.pdfrenderer;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.solnerix.busanmap.BusanMapActivity;
import com.solnerix.busanmap.R;
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity;
import com.google.android.material.snackbar.Snackbar;

import app.billing.LottoScreen;

public final class OverflowMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final BusanMapActivity activity;

    public OverflowMenuListener(BusanMapActivity activity) {
        this.activity = activity;
    }

    @Override // android.widget.PopupMenu.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem item) {
        BusanMapActivity busanMapActivity = this.activity;
        int itemId = item.getItemId();
        // State is read once before the switch. Every case except the two showSection ones
        // dereferences it.
        LottoScreen state = busanMapActivity.state;
        switch (itemId) {
            case R.id.add_menu1 : {
                busanMapActivity.showSection(1);
                break;
            }
            case R.id.add_menu3 : {
                StringBuilder stringBuilder = new StringBuilder();
                String pinaID;

                // The prefix check picks the link: with it, a string resource is appended to one
                // base link; without it, the app's package name is appended to the Play store
                // details link.
                if (state.startsWithZero()) {
                    pinaID = state.getActivity().getString(R.string.reviewlink_one);
                    stringBuilder.append("https://onesto.re/");
                } else {
                    pinaID = state.getActivity().getApplicationContext().getPackageName();
                    stringBuilder.append("https://play.google.com/store/apps/details?id=");
                }
                stringBuilder.append(pinaID);
                // shareToKakao receives the finished link, base plus ID.
                state.shareToKakao(stringBuilder.toString());
                break;
            }
            case R.id.add_menu6a : {
                // appManager may be absent, so resumeState is set to 2 only when it exists, before
                // leaving for the web page.
                if (state.appManager != null) {
                    state.appManager.resumeState = 2;
                }
                String string = state.getActivity().getString(R.string.termofserviceurl);
                String string2 = state.getActivity().getString(R.string.termofservice);
                // The same call with false as the third argument serves the privacy case below;
                // only the URL and title resources differ.
                state.openWebPage(string, string2, false);
                break;
            }
            case R.id.add_menu6b : {
                if (state.appManager != null) {
                    state.appManager.resumeState = 2;
                }
                String string3 = state.getActivity().getString(R.string.privacypolicyurl);
                String string4 = state.getActivity().getString(R.string.privacypolicy);
                state.openWebPage(string3, string4, false);
                break;
            }
            case R.id.add_menu6c : {
                // The loading flag is set before the version check, so it is set even when only
                // the snackbar is shown.
                state.loading = true;
                if (state.appManager != null) {
                    state.appManager.resumeState = 2;
                }
                // On API level 27 (O_MR1) the licence screen is not launched, and a snackbar
                // message is shown instead.
                if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O_MR1) {
                    Activity activity2 = state.getActivity();
                    Intent intent = new Intent(activity2, OssLicensesMenuActivity.class);
                    intent.putExtra("title", state.licenseText);
                    // Setting the package keeps the intent resolved inside this app.
                    intent.setPackage(state.getActivity().getPackageName());
                    state.getActivity().startActivity(intent);
                    break;
                } else {
                    Snackbar snackbar = Snackbar.make(state.getActivity(),
                            state.getActivity().getWindow().getDecorView().getRootView(),
                            ":Not available for this OS version.", Snackbar.LENGTH_LONG);
                    // The snackbar is anchored to the view whose id LottoScreen holds in
                    // anchorViewId.
                    snackbar.setAnchorView(state.getActivity().findViewById(state.anchorViewId));
                    snackbar.show();
                    break;
                }
            }
            case R.id.add_menu_lotto : {
                // The lotto entry is visible only under a Korean locale, so this case opens
                // section 2 only there.
                busanMapActivity.showSection(2);
                break;
            }
        }
        return true;
    }
}
