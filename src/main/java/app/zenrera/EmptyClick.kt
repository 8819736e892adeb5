/*
 * A reusable no-op () -> Unit that swallows clicks without any effect.
 */
package app.zenrera

internal object EmptyClick:()->Unit{
    override fun invoke(){
    }
}
