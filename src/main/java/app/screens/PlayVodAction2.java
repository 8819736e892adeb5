/*
 * Starts playback of one VOD item: it wraps the item in a {"type":"vod","vod":item} object, parks
 * it in VideoPlayerViewModel's static pendingContent, then navigates to the video player with
 * launchSingleTop.
 */
package app.screens;

import app.navigation.VideoPlayerDestination;
import app.sbox.mobile.trezorx.viewmodel.VideoPlayerViewModel;

import org.json.JSONObject;

public final class PlayVodAction2 extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
   public final JSONObject $item;
   public final com.ramcosta.composedestinations.navigation.DestinationsNavigator $navigator;

   public PlayVodAction2(JSONObject item, com.ramcosta.composedestinations.navigation.DestinationsNavigator navigator) {
      super(0);
      this.$item = item;
      this.$navigator = navigator;
   }

   @Override
   public Object invoke() {
      try {
         JSONObject content = new JSONObject().put("type", "vod");
         content.put("vod", this.$item);
         VideoPlayerViewModel.Companion companion = VideoPlayerViewModel.Companion;
         // Set before navigate is called, so the content is already in place when the navigation
         // to the player happens.
         VideoPlayerViewModel.pendingContent = content;
         this.$navigator.navigate(VideoPlayerDestination.INSTANCE, false, LaunchSingleTopOptions.INSTANCE);
         return kotlin.Unit.INSTANCE;
      } catch (Throwable thrown) {
         // JSONObject.put declares JSONException; it and any other throwable leave unchanged.
         throw rethrow(thrown);
      }
   }

   // rethrows checked exceptions unchanged, without wrapping them
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
