/*
 * Builds, once at class initialization, the shared root NavGraph over ten screen destinations and
 * exposes it as INSTANCE.
 */
package app.screens;

import app.navigation.AppDestination;
import app.navigation.ContentDetailsDestination;
import app.navigation.HomeDestination;
import app.navigation.LiveTvPlayerDestination;
import app.navigation.ProfilesDestination;
import app.navigation.SearchDestination;
import app.navigation.SettingsDestination;
import app.navigation.SplashDestination;
import app.navigation.SubBrowserDestination;
import app.navigation.TvArchiveDestination;
import app.navigation.VideoPlayerDestination;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class RootNavGraphHolder {
   public static final NavGraph INSTANCE;
   public static final RootNavGraphHolder holder = new RootNavGraphHolder();

   static {
      SplashDestination splash = SplashDestination.INSTANCE;
      // SplashDestination is both NavGraph's fixed start route and an entry here, so the start
      // route also appears in destinationsByRoute; with ten entries that map starts at capacity
      // 16. List order also becomes the iteration order of destinationsByRoute.
      List destinations = CollectionsKt.listOf(new AppDestination[]{ContentDetailsDestination.INSTANCE, HomeDestination.INSTANCE, LiveTvPlayerDestination.INSTANCE, ProfilesDestination.INSTANCE, SearchDestination.INSTANCE, SettingsDestination.INSTANCE, splash, SubBrowserDestination.INSTANCE, TvArchiveDestination.INSTANCE, VideoPlayerDestination.INSTANCE});
      INSTANCE = new NavGraph(destinations);
   }
}
