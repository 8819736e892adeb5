/*
 * Shows one collection from a JSON object as a bold, centred title above a horizontal lazy row of
 * that collection's entries. The title comes from the first non-empty string among three keys, and
 * the row's entries come from the "list" value. The viewmodel and navigator are not used here;
 * they are passed on to ContentDetailsRowContent, which builds the row's content.
 */
package app.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import app.sbox.mobile.trezorx.viewmodel.ContentDetailsViewModel
import app.theme.AppFontFamily
import app.theme.TextColor
import org.json.JSONObject

@Composable
fun LazyItemScope.ContentDetailsItem2(
    collection: JSONObject,
    viewModel: ContentDetailsViewModel,
    navigator: DestinationsNavigator
) {
    // Title falls back from "name" to "title" to "label" when empty
    val listTitle =
        (try { if (!collection.isNull("name")) collection.getString("name") else "" }
        catch (e: Exception) {""}).ifEmpty {
        // isNull is true both for a missing key and for a JSON null, so either case gives an empty
        // string and moves on to the next key; if all three are empty, the title is blank.
        try { if (!collection.isNull("title")) collection.getString("title") else "" }
        catch (e: Exception) {""} }.ifEmpty {
        try { if (!collection.isNull("label")) collection.getString("label") else "" }
        catch (e: Exception) {""} }
    Column(modifier = Modifier.fillMaxSize()) {
        Text(
            text = listTitle,
            color = TextColor,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = AppFontFamily,
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(start = 4.dp, top = 8.dp, end = 4.dp, bottom = 4.dp)
        )
        // A missing "list" key makes the lookup throw, and a value that is not an ArrayList (for
        // example a JSONArray) fails the cast, so both cases give an empty row. The cast checks
        // only the list type, not the type of its elements.
        val rowList = try { collection["list"] as ArrayList<JSONObject> } catch (e: Exception) { ArrayList<JSONObject>() }
        LazyRow(content = ContentDetailsRowContent(rowList, viewModel, navigator), modifier = Modifier.fillMaxWidth())
    }
}
