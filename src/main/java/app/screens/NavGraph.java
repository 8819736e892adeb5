package app.screens;

import app.navigation.SplashDestination;
import app.navigation.TypedDestination;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Root graph with fixed settings: route is always "root", the start is the splash destination, and
 * there are no nested graphs. Only the destination list varies.
 */
public final class NavGraph implements e9.c_2 {
   public final List<TypedDestination<?>> destinations;
   public final LinkedHashMap destinationsByRoute;
   public final List<NavGraph> nestedNavGraphs;
   public final e9.e_2 startRoute;
   public final String route;

   public NavGraph(List destinations) {
      SplashDestination splash = SplashDestination.INSTANCE;
      ca.u_2 noNestedGraphs = ca.u_2.p;
      this.route = "root";
      this.startRoute = splash;
      this.destinations = destinations;
      this.nestedNavGraphs = noNestedGraphs;
      // Initial map capacity is derived from the destinations and never set below 16.
      int capacity = lc.c_2.F1(ca.p_2.B1(destinations, 10));
      int initialCapacity = capacity;
      if(capacity < 16) {
         initialCapacity = 16;
      }

      LinkedHashMap byRoute = new LinkedHashMap(initialCapacity);
      Iterator iterator = destinations.iterator();

      // Keyed by each destination's a(). If two destinations share a key, the later one replaces
      // the earlier but keeps the earlier's place in iteration order.
      while(iterator.hasNext()) {
         Object destination = iterator.next();
         byRoute.put(((TypedDestination)destination).a(), destination);
      }

      // The map is built only from destinations, so equals, hashCode and toString leave it out.
      this.destinationsByRoute = byRoute;
   }

   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof NavGraph)) {
         return false;
      } else {
         NavGraph graph = (NavGraph)other;
         if(!x.s0_2.B(this.route, graph.route)) {
            return false;
         } else if(!x.s0_2.B(this.startRoute, graph.startRoute)) {
            return false;
         } else if(!x.s0_2.B(this.destinations, graph.destinations)) {
            return false;
         } else {
            return x.s0_2.B(this.nestedNavGraphs, graph.nestedNavGraphs);
         }
      }
   }

   @Override
   public List<NavGraph> d() {
      return this.nestedNavGraphs;
   }

   @Override
   public String a() {
      return this.route;
   }

   @Override
   public Map<String, TypedDestination<?>> g() {
      return this.destinationsByRoute;
   }

   @Override
   public e9.e_2 k() {
      return this.startRoute;
   }

   @Override
   public int hashCode() {
      // Combines the same four fields that equals compares, so equal graphs hash alike.
      return ((this.route.hashCode() * 31 + this.startRoute.hashCode()) * 31 + this.destinations.hashCode()) * 31 + this.nestedNavGraphs.hashCode();
   }

   @Override
   public String toString() {
      StringBuilder builder = androidx.activity.f_2.k("NavGraph(route=");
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
