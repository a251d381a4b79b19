package app.stickers.ui;

import databinding.FragmentDownloadMyPackBinding;
import stickers.network.frg.DownloadMyPackFragment;

/**
 * Coroutine body started from the fragment's onViewCreated. It shows the progress bar, then
 * launches the storage download as a separate coroutine.
 */
@uf.e_2(c = "stickers.network.frg.DownloadMyPackFragment$onViewCreated$1", f = "DownloadMyPackFragment.kt", l = {}, m = "invokeSuspend")
public final class DownloadMyPackViewCreatedCoroutine extends uf.i_2 implements zf.p {
    public Object scope;
    public final DownloadMyPackFragment fragment;

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((DownloadMyPackViewCreatedCoroutine) (Object) create((qi.b0) scope, (sf.d_2) completion)).invokeSuspend(of.n_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        DownloadMyPackFragment fragment = this.fragment;
        rd.b_2.P(result);
        qi.b0 coroutineScope = (qi.b0) this.scope;
        try {
            FragmentDownloadMyPackBinding binding = fragment.binding;
            ag.l_2.c(binding);
            binding.progressBar.setVisibility(0);
            // The download starts only when fragment.p() is non-null. Otherwise the progress bar
            // stays visible and nothing else happens.
            if (fragment.p() != null) {
                try {
                    // A throw while launching is caught here, so it never reaches the outer catch.
                    b2.x_2.h(a3.n_2.m(fragment.y()), null, 0, new DownloadMyPackStorageCoroutine(fragment, null), 3);
                } catch (Throwable th) {
                    rd.b_2.p(th);
                }
            }
        } catch (Exception e) {
            // Failures while starting the download are ignored.
        }
        return of.n_2.a;
    }

    @Override
    public final sf.d_2<of.n_2> create(Object value, sf.d_2<?> completion) {
        // Each call gets a fresh instance that holds the scope it was created for.
        DownloadMyPackViewCreatedCoroutine coroutine = new DownloadMyPackViewCreatedCoroutine(fragment, (sf.d_2) completion);
        coroutine.scope = value;
        return (sf.d_2<of.n_2>) (sf.d_2) coroutine;
    }

    public DownloadMyPackViewCreatedCoroutine(DownloadMyPackFragment fragment, sf.d_2<? super DownloadMyPackViewCreatedCoroutine> completion) {
        super(2, (sf.d_2) completion);
        this.fragment = fragment;
    }
}
