// Replacement for the maker's ad/utility library: a job run off the main thread, then completed on it.
package admob.libs.myinterface;

public interface IDoBackGround {
	void onDoBackGround(boolean isCancelled);

	void onComplelted();
}
