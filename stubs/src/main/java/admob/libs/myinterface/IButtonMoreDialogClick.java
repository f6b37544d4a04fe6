// Replacement for the maker's ad/utility library: the more-apps dialog's three buttons.
package admob.libs.myinterface;

import android.view.View;

public interface IButtonMoreDialogClick {
	void onclickYes(View v);

	void onclickNo(View v);

	void onclickRate(View v);
}
