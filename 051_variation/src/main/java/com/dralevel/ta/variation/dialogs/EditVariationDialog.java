/*
 * Supplies the edit-mode variant of the shared variation dialog. It provides the edit title and a
 * label built from the localized type and the inherited baseName rather than the entity's own
 * name. Its duplicate check differs from the add dialog only in passing true.
 */
package com.dralevel.ta.variation.dialogs;

import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.model.entitytype.resources.EntityTypeResourceLoader;
import com.dralevel.ta.common.util.VariationUtil;
import com.dralevel.ta.variation.resources.VariationResource;

import java.util.Optional;
import java.util.Set;

public class EditVariationDialog extends VariationDialog {
    
    private static final long serialVersionUID = -4748167694226211608L;
    
    public EditVariationDialog(Entity _entity, Entity _parent, boolean _isPasting) {
        // Edit mode always starts with empty last keywords, unlike the add dialog, which takes
        // them from its caller.
        super(_entity, _parent, _isPasting, "");
    }
    
    @Override
    protected void setTitle() {
        setTitle(VariationResource.getInstance().getString("CAPTION_DLG_EDIT_VARIATIONS"));
    }
    
    @Override
    protected String getDialogLabel() {
        return String.format(VariationResource.getInstance().getString("CAPTION_LABEL_VARIATIONS_EDIT"),
                             EntityTypeResourceLoader.getInstance().getString(entity.getTypeName()) + " \"" + baseName + "\"");
    }
    
    @Override
    protected Optional<Entity> findDuplicateEntity(String systemName, Set<String> versionNames, String keywords) {
        return VariationUtil.findDuplicatedEntityVariationName(entity, systemName, versionNames, keywords, true);
    }
    
}
