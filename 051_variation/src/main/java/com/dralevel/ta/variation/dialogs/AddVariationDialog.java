/*
 * Supplies the add-mode variant of the shared variation dialog. It provides the add-variations
 * title, a label naming the entity's localized type and current name, and the duplicate check the
 * parent dialog calls.
 */
package com.dralevel.ta.variation.dialogs;

import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.model.entitytype.resources.EntityTypeResourceLoader;
import com.dralevel.ta.common.util.VariationUtil;
import com.dralevel.ta.variation.resources.VariationResource;

import java.util.Optional;
import java.util.Set;

public class AddVariationDialog extends VariationDialog {
    
    private static final long serialVersionUID = -5998777649782719682L;
    
    public AddVariationDialog(Entity _entity, Entity _parent, boolean _isPasting, String lastKeywords) {
        super(_entity, _parent, _isPasting, lastKeywords);
    }
    
    @Override
    protected void setTitle() {
        setTitle(VariationResource.getInstance().getString("CAPTION_DLG_ADD_VARIATIONS"));
    }
    
    @Override
    protected String getDialogLabel() {
        // The type name is translated through the entity-type resources, and the entity name is
        // wrapped in double quotes before both go into the format string.
        return String.format(VariationResource.getInstance().getString("CAPTION_LABEL_VARIATIONS"),
                             EntityTypeResourceLoader.getInstance().getString(entity.getTypeName()) + " \"" + entity.getName() + "\"");
    }
    
    @Override
    protected Optional<Entity> findDuplicateEntity(String systemName, Set<String> versionNames, String keywords) {
        // Delegates to VariationUtil with the same arguments the edit dialog passes, except the
        // last flag, which is false here and true there.
        return VariationUtil.findDuplicatedEntityVariationName(entity, systemName, versionNames, keywords, false);
    }
    
}
