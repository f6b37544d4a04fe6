// Replacement for the maker's ad/utility library: work to run on the main thread.
package admob.libs.myinterface;

public interface IHandler {
	void doWork();
}
