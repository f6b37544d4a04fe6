// Replacement for the maker's base library: told when something has closed or finished.
package com.baselib.myinterface;

public interface IClose {
	void onClose();
}
