/*
 * Two composables draw a vertical list of options: one as interactive radio buttons, the other as
 * a read-only results view where the selected row is boxed and tinted. Both match rows to the
 * selection by comparing identity(option) with identity(selected), so callers can match on a key
 * rather than on object equality. When the progress function returns a value for an option, that
 * row shows a LinearProgress bar in place of plain text. Each list remembers a map from option key
 * to the label's measured line count. Text's layout callback fills this map, and the count decides
 * whether a row is centered or top-aligned on the next composition.
 */
package com.norladex.cloudCommunity.composeTheme.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun<T>RadioOptions(
    options:List<T>,
    selected:T?,
    identity:(T)->Any?={it},
    label:(T)->String,
    onSelect:(T)->Unit,
    modifier:Modifier=Modifier,
    enabled:Boolean=true,
    spacing:Dp=12.dp,
    progress:((T)->RadioOptionProgress?)?=null
){
    Column(
        modifier=modifier.background(MaterialTheme.colorScheme.background),
        verticalArrangement=Arrangement.spacedBy(spacing)
    ){
        // The map survives recomposition, and writing to it from onTextLayout triggers a new one.
        // A label that wraps is first laid out centered; once its count, for example 3, is stored,
        // the row switches to Alignment.Top. Options with equal keys share one entry.
        val optionLineCounts=remember{mutableStateMapOf<Any?,Int>()}

        options.forEach {option->
            val optionKey=identity(option)
            // A null selection leaves every row unselected, as does a selection whose key matches
            // no option.
            val isSelected=selected!=null&&identity(selected)==optionKey
            // A missing progress function, or one that returns null for this option, gives a plain
            // text row.
            val optionProgress=progress?.invoke(option)
            val shouldHighlightProgress=optionProgress?.highlighted==true
            // Rows not yet measured default to 1, so they start out treated as single-line.
            val optionLineCount=optionLineCounts[optionKey]?:1
            // Labels that wrap onto several lines are aligned to the top instead of centered
            val isSingleLine=optionLineCount<=1

            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = if(optionProgress==null&&isSingleLine) Alignment.CenterVertically else Alignment.Top
            ) {
                // Clicking only reports the option through onSelect; the caller must pass it back
                // as selected for the button to show as checked.
                RadioButton(
                    selected = isSelected,
                    onClick = {onSelect(option)},
                    modifier = Modifier.size(20.dp),
                    enabled = enabled,
                    colors = RadioButtonDefaults.colors(
                        disabledSelectedColor = MaterialTheme.colorScheme.onSurface,
                        disabledUnselectedColor = MaterialTheme.colorScheme.onSurface
                    )
                )
                Spacer(modifier = Modifier.width(8.dp))
                if(optionProgress!=null){
                    // weight(1f) gives the bar the width left after the 20dp button and the 8dp
                    // spacer.
                    Box(modifier = Modifier.weight(1f)){
                        LinearProgress(
                            label(option),
                            optionProgress.count,
                            optionProgress.progress,
                            optionProgress.showData,
                            optionProgress.indicatorHeight,
                            if(shouldHighlightProgress) MaterialTheme.colorScheme.tertiary else MaterialTheme.colorScheme.primaryContainer
                        )
                    }

                }else{
                    Text(
                        text = label(option),
                        modifier = Modifier.weight(1f),
                        color = MaterialTheme.colorScheme.onBackground,
                        onTextLayout ={result->
                            optionLineCounts[optionKey]=result.lineCount
                        },
                        style = MaterialTheme.typography.bodyLarge
                    )
                }
            }

        }


    }

}
/**
 * Read-only counterpart of RadioOptions with no radio button, onSelect or enabled flag; the
 * selection is shown by a 1dp onPrimaryContainer border and an inversePrimary fill.
 */
@Composable
fun<T>RadioResults(
    options:List<T>,
    selected:T?,
    identity:(T)->Any?={it},
    label:(T)->String,
    modifier:Modifier=Modifier,
    spacing:Dp=12.dp,
    progress:((T)->RadioOptionProgress?)?=null
){
    // Theme values are read once here and reused for every row in the loop.
    val selectedBackground=MaterialTheme.colorScheme.inversePrimary
    val selectedBorder=MaterialTheme.colorScheme.onPrimaryContainer
    val optionShape=MaterialTheme.shapes.extraSmall
    Column(
        modifier=modifier.background(MaterialTheme.colorScheme.background),
        verticalArrangement=Arrangement.spacedBy(spacing)
    ){
        val optionLineCounts=remember{mutableStateMapOf<Any?,Int>()}

        options.forEach {option->
            val optionKey=identity(option)
            val isSelected=selected!=null&&identity(selected)==optionKey
            val optionProgress=progress?.invoke(option)
            val shouldHighlightProgress=optionProgress?.highlighted==true
            val optionLineCount=optionLineCounts[optionKey]?:1
            // Labels that wrap onto several lines are aligned to the top instead of centered
            val isSingleLine=optionLineCount<=1
            val optionBackground=if(isSelected) selectedBackground else MaterialTheme.colorScheme.background

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .border(1.dp, if(isSelected) selectedBorder else Color.Transparent, optionShape)
                    .background(optionBackground, optionShape)
                    .padding(10.dp),
                verticalAlignment = if(optionProgress==null&&isSingleLine) Alignment.CenterVertically else Alignment.Top
            ){
               if(optionProgress!=null){

                   Box(modifier = Modifier.weight(1f)) {
                       LinearProgress(
                           label(option),
                           optionProgress.count,
                           optionProgress.progress,
                           optionProgress.showData,
                           optionProgress.indicatorHeight,
                           if(shouldHighlightProgress) MaterialTheme.colorScheme.tertiary else MaterialTheme.colorScheme.primaryContainer,
                           backgroundColor = if(isSelected) selectedBackground else MaterialTheme.colorScheme.background
                       )
                   }
               }else{
                   // Same layout callback as in RadioOptions, feeding this list's own line-count
                   // map.
                   Text(
                       text = label(option),
                       modifier = Modifier.weight(1f),
                       color = MaterialTheme.colorScheme.onBackground,
                       onTextLayout ={result->
                           optionLineCounts[optionKey]=result.lineCount
                       },
                       style = MaterialTheme.typography.bodyLarge
                   )
               }
            }

        }


    }

}
