/*
 * Describes the app's root navigation graph for the compose-destinations library: a fixed route
 * "root", SplashDestination as start, no nested graphs, and the given destinations. The
 * constructor also builds a route-to-destination map once, which getDestinationsByRoute hands out,
 * while equals, hashCode and toString work from the four other fields. RootNavGraphHolder builds
 * the one shown instance.
 */
package app.screens;

import app.navigation.SplashDestination;
import app.navigation.TypedDestination;

import com.ramcosta.composedestinations.spec.DestinationSpec;
import com.ramcosta.composedestinations.spec.NavGraphSpec;
import com.ramcosta.composedestinations.spec.Route;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class NavGraph implements NavGraphSpec {
   public final List<TypedDestination<?>> destinations;
   public final LinkedHashMap destinationsByRoute;
   public final List<NavGraphSpec> nestedNavGraphs;
   public final Route startRoute;
   public final String route;

   public NavGraph(List destinations) {
      SplashDestination splash = SplashDestination.INSTANCE;
      List<NavGraphSpec> noNestedGraphs = CollectionsKt.emptyList();
      this.route = "root";
      this.startRoute = splash;
      this.destinations = destinations;
      this.nestedNavGraphs = noNestedGraphs;
      // Sizes the map so all entries fit without a resize: ten destinations give mapCapacity(10) =
      // 14, which is then raised to the minimum of 16.
      int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(destinations, 10));
      int initialCapacity = capacity;
      if(capacity < 16) {
         initialCapacity = 16;
      }

      LinkedHashMap byRoute = new LinkedHashMap(initialCapacity);
      Iterator iterator = destinations.iterator();

      // Keyed by each destination's getRoute(). If two destinations share a key, the later one replaces
      // the earlier but keeps the earlier's place in iteration order.
      while(iterator.hasNext()) {
         Object destination = iterator.next();
         // Every element is cast to TypedDestination, so a list holding anything else fails here
         // during construction.
         byRoute.put(((TypedDestination)destination).getRoute(), destination);
      }

      this.destinationsByRoute = byRoute;
   }

   @Override
   public boolean equals(Object other) {
      // The derived destinationsByRoute map is left out of equality; since route, startRoute and
      // nestedNavGraphs are fixed by the constructor, two instances compare equal exactly when
      // their destination lists are equal.
      if(this == other) {
         return true;
      } else if(!(other instanceof NavGraph)) {
         return false;
      } else {
         NavGraph graph = (NavGraph)other;
         if(!Intrinsics.areEqual(this.route, graph.route)) {
            return false;
         } else if(!Intrinsics.areEqual(this.startRoute, graph.startRoute)) {
            return false;
         } else if(!Intrinsics.areEqual(this.destinations, graph.destinations)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.nestedNavGraphs, graph.nestedNavGraphs);
         }
      }
   }

   @Override
   public List<NavGraphSpec> getNestedNavGraphs() {
      return this.nestedNavGraphs;
   }

   @Override
   public String getRoute() {
      return this.route;
   }

   @Override
   public Map<String, DestinationSpec<?>> getDestinationsByRoute() {
      // Returns the map built in the constructor itself, not a copy.
      return this.destinationsByRoute;
   }

   @Override
   public Route getStartRoute() {
      return this.startRoute;
   }

   @Override
   public int hashCode() {
      // Combines the same four fields as equals with the usual 31 multiplier, so equal graphs hash
      // alike.
      return ((this.route.hashCode() * 31 + this.startRoute.hashCode()) * 31 + this.destinations.hashCode()) * 31 + this.nestedNavGraphs.hashCode();
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder("NavGraph(route=");
      builder.append(this.route);
      builder.append(", startRoute=");
      builder.append(this.startRoute);
      builder.append(", destinations=");
      builder.append(this.destinations);
      builder.append(", nestedNavGraphs=");
      builder.append(this.nestedNavGraphs);
      builder.append(')');
      return builder.toString();
   }
}
