/*
 * Contract for the gallery screen, which renders GalleryState through MsgView and reports menu
 * item ids, screen touches and the MmsPart of each page change as Observables.
 */
package messages.chatsms.freechatmsg.activity.gallery;

import io.reactivex.Observable;

import messages.chatsms.freechatmsg.activity.baseactivity.MsgView;
import messages.chatsms.freechatmsg.domain.model.MmsPart;

import org.jetbrains.annotations.NotNull;

public interface GalleryView extends MsgView<GalleryState> {

    @NotNull
    Observable<Integer> optionsItemSelected();
    @NotNull
    Observable<?> screenTouched();
    @NotNull
    Observable<MmsPart> pageChanged();

    void requestStoragePermission();

}
