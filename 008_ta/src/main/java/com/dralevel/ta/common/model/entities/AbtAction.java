/*
 * Declares the argument operations of an EntityVariating action. It reads and sets a string list
 * of arguments and collects them either as string arrays or as entities. It deletes and replaces
 * arguments, looks one up by name as an Argument, and offers three update methods that each return
 * a String.
 */
package com.dralevel.ta.common.model.entities;

import com.dralevel.ta.common.model.actions.ArgumentDefinition;
import com.dralevel.ta.model.rename.RenameModel;

import java.util.List;

public interface AbtAction extends EntityVariating {

    @SuppressWarnings("SameReturnValue")
    List<String> getArguments();

    void setArguments(List<String> arguments);

    List<String[]> collectArgumentsFromLocal();

    List<Entity> collectArguments();

    void deleteArgumentFromLocal(String argument);

    void replaceArgumentFromLocal(String oldArg, Entity entity);

    String updateArgumentsToDbFromScript();

    String updateArguments(List<String[]> data);

    Argument getArgument(String name);

    String updateArgumentsFromListEntity(List<ArgumentDefinition> arguments, List<RenameModel> renameData);
}
