package app.screens;

import app.navigation.VideoPlayerDestination;
import app.sbox.mobile.trezorx.viewmodel.VideoPlayerViewModel;

import org.json.JSONObject;

public final class PlayVodAction2 extends na.i_2 implements ma.a_2 {
   public final JSONObject $item;
   public final d9.c_2 $navigator;

   public PlayVodAction2(JSONObject item, d9.c_2 navigator) {
      super(0);
      this.$item = item;
      this.$navigator = navigator;
   }

   @Override
   public Object v() {
      try {
         JSONObject content = androidx.appcompat.widget.g_2.i("type", "vod");
         content.put("vod", this.$item);
         VideoPlayerViewModel.Companion companion = VideoPlayerViewModel.Companion;
         // pendingContent is set before navigation starts. Reversing the order would request the
         // player while the previous content is still pending.
         VideoPlayerViewModel.pendingContent = content;
         d9.c_2.a_2.a(this.$navigator, VideoPlayerDestination.INSTANCE, false, LaunchSingleTopOptions.INSTANCE, 2, null);
         return ba.x_2.a;
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   // rethrows checked exceptions unchanged, without wrapping them
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
