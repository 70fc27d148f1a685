/*
 * Static helpers for the execution UI. validateKeywords checks a comma-separated keyword string.
 * showDialogAgainExecuteVariations shows a warning that the user can suppress for good; the choice
 * is kept in WSConfiguration, so once the option is ticked, later calls show nothing.
 */
package com.dralevel.ta.execution.ui.common;

import com.dralevel.ta.common.message.Resource;
import com.dralevel.ta.workstation.core.dialogs.TAMessageBox;
import com.dralevel.ta.ws.common.WSConfiguration;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JOptionPane;

public class ExecutionUIUtils {

    /**
     * Rules in order: null fails, a blank string passes at once, and any brace or square bracket
     * fails; otherwise the whole text must match VALID_CHARACTERS. Text that passes is then split
     * on commas, and it fails if any item is blank after trimming or repeats an earlier item.
     * Example: "a, b" passes; "a,,b" and "a,b," fail on a blank item; "a, b, a" fails on the
     * repeated "a".
     */
    public static boolean validateKeywords(String name) {

        final String VALID_CHARACTERS = "(["
                + "\\p{InHiragana}" // Hiragana, // Iteration mark U+309D U+309E
                + "\\p{InKatakana}" // Katakana // Prolonged sound mark U+30FC
                // Iteration mark U+30FD U+30FE
                + " "
                + "[\\u3400-\\u4DB5\\u4E00-\\u9FCB\\uF900-\\uFA6A]"
                + "[\\u2E80-\\u2FD5]" + "[\\uFF5F-\\uFF9F]"
                + "[\\u3000-\\u303F]" // Japanese symbols and punctuation
                + "[\\u31F0-\\u31FF\\u3220-\\u3243\\u3280-\\u337F]"
                + "[\\uFF01-\\uFF5E]" + "\\w" + "[\\s\\.[,]]]+)";
        boolean bReturnValue = true;
        if (name == null || name.length() < 0) {
            bReturnValue = false;
        } else if (name.trim().equals("")) {
            //When variation name is empty will be ok
            return true;
        } else if (name.indexOf('{') >= 0 || name.indexOf('}') >= 0
                || name.indexOf(']') >= 0 || name.indexOf('[') >= 0) {
            bReturnValue = false;
        } else {
            //Can not be startWith, endWidth a ,
            //Can not has many ,,

            Pattern p = Pattern.compile(VALID_CHARACTERS);
            Matcher m = p.matcher(name);
            if (!m.matches()) {
                bReturnValue = false;
            }
        }
        if (bReturnValue) {
            String spliterator = ",";
            // The -1 limit keeps trailing empty items, so a trailing comma is caught as a blank
            // item.
            String[] variations1 = name.split(spliterator, -1);
            String[] variations2 = name.split(spliterator, -1);
            int count = 0;
            for (int i = 0; i < variations1.length; i++) {
                if (variations1[i].trim().equals("")) {
                    bReturnValue = false;
                    break;
                }
                count = 0;
                // Compares each item only with later ones, so every pair is checked once.
                for (int j = i + 1; j < variations2.length; j++) {
                    if (variations1[i].trim().equals(variations2[j].trim())) {
                        count++;
                    }
                }
                if (count > 0) {
                    bReturnValue = false;
                    break;
                }
            }
        }
        return bReturnValue;
    }
    
    public static void showDialogAgainExecuteVariations(String errorMsg) {
		// An empty message shows nothing.
		if(!errorMsg.isEmpty()){
			//Show an information
			boolean showDialogAgain = WSConfiguration.getInstance().doesShowDialogAgainExecuteVariations();
			if (showDialogAgain) {
				int chosenValue = TAMessageBox.showRememberMessageBox(
						null,
						"TestArchitect\u2122",
						errorMsg.toString(),
						Resource.getString("CAPTION_LABEL_NOT_DISPLAY_AGAIN"), 
						TAMessageBox.OK_TYPE, 
						JOptionPane.WARNING_MESSAGE,
						false,
						"test_module_template");
				// Ticking the do-not-show-again option turns the configuration flag off, so later
				// calls skip the box.
				if (chosenValue == TAMessageBox.OK_WITH_CHECK_OPTION) {
					WSConfiguration.getInstance().setShowDialogAgainExecuteVariations(false);
				}
			}
		}
	}
}
