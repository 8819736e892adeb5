package app.ui.poster;

import ba.x_2;

import app.ui.box.i1_2;

import t0.l0_2;
import app.ui.box.SizeModifiers;
import material.IconComposables;

public final class DeleteIconLambda extends na.i_2 implements ma.p_2 {
    public static final DeleteIconLambda INSTANCE = new DeleteIconLambda();

    public DeleteIconLambda() {
        // Arity 2 matches the two arguments that N unpacks.
        super(2);
    }

    @Override
    public final Object N(Object o, Object o2) {
        // The second argument must be a Number; its int value becomes the changed flags.
        invoke((d0.g_2) o, ((Number) o2).intValue());
        return x_2.a;
    }

    public final void invoke(d0.g_2 composer, int changed) {
        // skip when the inputs did not change
        if (((changed & 0xb) ^ 2) == 0 && composer.B()) {
            composer.e();
        } else {
            o0.h_2 modifier = SizeModifiers.size(o0.h_2.a_2.p, 30);
            // the icon vector is built once and cached
            x0.c_2 icon = a0.c_2.u;
            // Only a null field triggers a build; once stored in a0.c_2.u, every later call reuses
            // the same icon instead of rebuilding it.
            if (icon == null) {
                x0.c_2.a_2 builder = new x0.c_2.a_2("Rounded.DeleteForever");
                long fillColor = t0.r_2.c;
                l0_2 fill = new l0_2(fillColor);
                x0.d_2 path = new x0.d_2(0);
                // Three closed subpaths follow, each ended by path.a(): the bin body spanning x 6
                // to 18 and y 7 to 19, the cross centred near (12, 14), and the lid along y 4 to
                // 6.
                path.h(6.0F, 19.0F);
                path.c(0.0F, 1.1F, 0.9F, 2.0F, 2.0F, 2.0F);
                path.e(8.0F);
                path.c(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
                path.k(7.0F);
                path.d(6.0F);
                path.k(19.0F);
                path.a();
                path.h(9.17F, 12.59F);
                path.c(-0.39F, -0.39F, -0.39F, -1.02F, 0.0F, -1.41F);
                path.c(0.39F, -0.39F, 1.02F, -0.39F, 1.41F, 0.0F);
                path.f(12.0F, 12.59F);
                path.g(1.41F, -1.41F);
                path.c(0.39F, -0.39F, 1.02F, -0.39F, 1.41F, 0.0F);
                path.j(0.39F, 1.02F, 0.0F, 1.41F);
                path.f(13.41F, 14.0F);
                path.g(1.41F, 1.41F);
                path.c(0.39F, 0.39F, 0.39F, 1.02F, 0.0F, 1.41F);
                path.j(-1.02F, 0.39F, -1.41F, 0.0F);
                path.f(12.0F, 15.41F);
                path.g(-1.41F, 1.41F);
                path.c(-0.39F, 0.39F, -1.02F, 0.39F, -1.41F, 0.0F);
                path.c(-0.39F, -0.39F, -0.39F, -1.02F, 0.0F, -1.41F);
                path.f(10.59F, 14.0F);
                path.f(9.17F, 12.59F);
                path.a();
                path.h(18.0F, 4.0F);
                path.e(-2.5F);
                path.g(-0.71F, -0.71F);
                path.b(14.61F, 3.11F, 14.35F, 3.0F, 14.09F, 3.0F);
                path.d(9.91F);
                path.c(-0.26F, 0.0F, -0.52F, 0.11F, -0.7F, 0.29F);
                path.f(8.5F, 4.0F);
                path.d(6.0F);
                path.b(5.45F, 4.0F, 5.0F, 4.45F, 5.0F, 5.0F);
                path.j(0.45F, 1.0F, 1.0F, 1.0F);
                path.e(12.0F);
                path.c(0.55F, 0.0F, 1.0F, -0.45F, 1.0F, -1.0F);
                path.i(18.55F, 4.0F, 18.0F, 4.0F);
                path.a();
                // The path must be added with its fill before builder.e() produces the icon, or
                // the icon has no shape.
                x0.c_2.a_2.c(builder, path.a, fill);
                icon = builder.e();
                // Storing the icon here is what makes the null check above skip the build on later
                // calls.
                a0.c_2.u = icon;
            }

            IconComposables.iconForVector(icon, "Delete Icon", modifier, 0L, composer, 432, 8);
        }
    }
}
