/*
 * Receives the random magazine album requested by RecommendDialog.loadData and shows it in the
 * dialog's album row; a null album changes nothing, and errors are only logged.
 */
package fm.wawa.music.dialog;

import fm.wawa.music.api.impl.ICallBack;
import fm.wawa.music.beam.Album;
import fm.wawa.music.util.LogUtis;

final class MagazineCallback implements ICallBack<Album> {

    final RecommendDialog dialog;

    MagazineCallback(RecommendDialog recommendDialog) {
        this.dialog = recommendDialog;
    }

    @Override
    public final void onResult(final Album album) {
        if (album != null) {
            this.dialog.showAlbum(album);
        }
    }

    @Override
    public final void onError(final Throwable err) {
        LogUtis.log("-----------------------------" + err.getLocalizedMessage());
    }
}
