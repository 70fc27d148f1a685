package com.dralevel.ta.workstation.core.action;

import com.dralevel.ta.client.core.ui.action.AbstractUIAction;
import com.dralevel.ta.common.message.Resource;
import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.model.entities.Project;
import com.dralevel.ta.common.model.entities.Relation;
import com.dralevel.ta.common.model.entities.Server;
import com.dralevel.ta.common.model.entities.User;
import com.dralevel.ta.common.model.permissions.PermissionGroups;
import com.dralevel.ta.core.service.ServiceReference;
import com.dralevel.ta.core.utils.ClipboardUtils;
import com.dralevel.ta.diagnostics.Diagnostics;
import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;
import com.dralevel.ta.messenger.metadata.TAMessengerConst;
import com.dralevel.ta.model.BaseEntity;
import com.dralevel.ta.model.common.ResponseBase;
import com.dralevel.ta.workstation.core.AppContext;
import com.dralevel.ta.workstation.service.EntityValidator;
import com.dralevel.ta.workstation.service.IDisconnectingRepositoryService;
import com.dralevel.ta.workstation.service.PermissionService;
import com.dralevel.ta.workstation.service.RepositoryService;
import com.dralevel.ta.workstation.service.VersionInfoService;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

public abstract class UIAction extends AbstractUIAction
{

    private static final long serialVersionUID = 6097785972813436684L;

    protected final static Logger logger = LoggerUtils
            .getLogger("com.dralevel.ta.ws.control.UIAction");

    public String caption;

    // If one entity (AbstractEntity) used
    public Entity entity = null;

    // If use entities (BaseEntity) and AbstractEntity is not top class extend
    // form AbstractEntity
    protected List<BaseEntity> entityList = null;

    // If use object
    public Object object = null;
    /**
     * -1 means no index has been set.
     */
    public int selectedIndex = -1;
    /**
     * The clipboard and drag-and-drop state is static, so every action instance shares it.
     */
    public static Entity clipboardEntity = null;
    public static String clipboardAction = null;
    public static String dndAction = null;
    public static boolean bActionInProgress = false;

    // Every UIAction have only one TAClipboard instance in the system
    // All actions share common TAClipboard instance
    protected static transient Clipboard taClipboard = new Clipboard(
            "TAClipboard");

    public UIAction(String name)
    {
        super(name);
        this.caption = name;
    }

    public boolean isVisibleWhenNotApplicable(Entity ent, String name)
    {

        return true;
    }

    public abstract void actionPerformed(ActionEvent e);

    /**
     * Set AbstractEntity parameter for action
     *
     * @param ent
     */
    public void setEntity(Object ent)
    {
        // cast to AbstractEntity type for action
        this.entity = (Entity) ent;
    }

    /**
     * Get AbstractEntity parameter for action
     *
     * @return
     */
    public Entity getEntity()
    {
        return entity;
    }

    /**
     * Set BaseEntity parameter for action
     *
     * @param objects
     */
    public void setEntities(List<?> objects)
    {
        // keep only the BaseEntity items for action
        this.entityList = new ArrayList<BaseEntity>();
        // Null or empty input leaves an empty list, not null.
        if (CollectionUtils.isEmpty(objects))
        {
            return;
        }
        for (Object o : objects)
        {
            // Items that are not BaseEntity are dropped without notice.
            if (o instanceof BaseEntity)
            {
                entityList.add((BaseEntity) o);
            }
        }
    }

    /**
     * Get BaseEntity parameter for action
     *
     * @return
     */
    public List<BaseEntity> getEntities()
    {
        return entityList;
    }

    /**
     * Needs setEntities or setObject to have run first, because entityList starts as null. clazz
     * only fixes the result type. Elements are cast without checking, so a wrong type fails later,
     * when the caller reads an element.
     */
    @SuppressWarnings("unchecked")
    public <T extends BaseEntity> List<T> getEntities(Class<T> clazz)
    {
        List<T> entities = new ArrayList<>();
        for (BaseEntity e : this.entityList)
        {
            entities.add((T) e);
        }
        return entities;
    }


    public void updateCaption(String caption)
    {
        this.caption = caption;
    }

    /**
     * Set the object of the action. If the object is an Entity or a List,
     * the entity parameters are filled from it.
     *
     * @param obj
     */
    public void setObject(Object obj)
    {
        // init value before setting
        this.entityList = new ArrayList<BaseEntity>();
        // The entity and the list are reset so that values from an earlier call do not carry over.
        this.entity = null;
        this.object = obj;

        if (obj instanceof Entity)
        {
            setEntity(obj);
            // The entity is also put in the list, so getEntities returns it too.
            entityList.add((BaseEntity) obj);
        }
        else if (obj instanceof List<?>)
        {
            // For a List the single entity stays null; only its BaseEntity items are kept.
            List<?> listObjects = (List<?>) obj;

            for (Object o : listObjects)
            {
                if (o instanceof BaseEntity)
                {
                    entityList.add((BaseEntity) o);
                }
            }
        }
    }

    /**
     * Get AbstractEntity or Entity list parameter for action
     *
     * @return
     */
    public Object getObject()
    {
        return this.object;
    }

    /**
     * check for Entity from the context selected entity or from object
     *
     * @return
     */
    protected boolean needsEntity()
    {
        // Falls back to the context's focus entity. If there is none, object is overwritten with
        // the focus object, and the result is true when either one is found.
        if (entity == null)
        {
            entity = AppContext.getContext().getFocusEntity();
        }

        if (entity == null)
        {
            object = AppContext.getContext().getFocusObject();
            return (object != null);
        }
        else
        {
            return (entity != null);
        }
    }

    public String getCaption()
    {
        return caption;
    }

    /**
     * Check the user has right permission to view the node context menu
     *
     * @return
     */
    public boolean isApplicable(Object value, String str)
    {
        // Values that are not an Entity are never applicable.
        if (!(value instanceof Entity))
        {
            return false;
        }

        Entity entity = (Entity) value;
        // If the server, its entity service or its user is missing, the result is false.
        if (entity.getServer() != null &&
                entity.getServer().getEntityService() != null &&
                entity.getServer().getUser() != null)
        {
            User user = entity.getServer().getUser();
            Project project = entity.getProject();

            // Check for ADMIN user
            if (user.isAdmin())
            {
                return true;
            }

            // If the user is not assigned to project, return false.
            if (!user.isAssignedTo(project))
            {
                return false;
            }

            // If project assigned to user by some groups.
            List<PermissionGroups.Group> listAssignedGroup = user.getPermissionByProject(project);
            if (listAssignedGroup != null && listAssignedGroup.size() > 0)
            {
                // Get the group with the lowest permission level of user in project

                PermissionGroups.Group assignedGroup = null;
                // The group with the lowest permission level wins, and ties keep the first one.
                // Example: levels 3, 1, 2 select the group with level 1.
                for (int iGroup = 0; iGroup < listAssignedGroup.size(); iGroup++)
                {
                    PermissionGroups.Group curGroup = listAssignedGroup.get(iGroup);
                    if (assignedGroup == null
                            || assignedGroup.getPermissionLevel() > curGroup.getPermissionLevel())
                    {
                        assignedGroup = curGroup;
                    }
                }

                PermissionService permissionService = ServiceReference.instance().get(PermissionService.class);
                return permissionService.checkPermissionForGroup(assignedGroup, this, entity);
            }
        }
        return false;
    }

    /**
     * Check to make the tree menu items visible or invisible to the current
     * user.
     *
     * @return
     */
    public boolean isVisible(Object entity, String caption)
    {
        return true;
    }

    public boolean startsGroup()
    {
        return false;
    }

    /**
     * Check if the current user is assigned to the current project.
     *
     * @param entity
     * @return true if the user is assigned to the project of the entity
     */
    public boolean isAssignedToProject(Entity entity)
    {
        if (entity == null || entity.getProject() == null
                || entity.getProject().getId() == null)
        {
            return false;
        }

        // A project with id "3" counts as assigned for every user, even one without a user record.
        if (entity.getProject().getId().equals("3"))
        {
            return true;
        }

        // From here on, entity.getServer() must not be null.
        if (entity.getServer().getUser() == null)
        {
            return false;
        }

        boolean bAssignToProject = false;
        // The loop does not stop at the first match. Null relations are skipped, and any relation
        // whose idMaster equals the project id makes the result true.
        for (Relation r : entity.getServer().getUser().getRelated_relations())
        {
            if (r != null && r.idMaster.equals(entity.getProject().getId()))
            {
                bAssignToProject = true;
            }
        }

        return bAssignToProject;
    }

    /**
     * Set data in the specified Entity to system clipboard
     *
     * @param entity
     */
    protected static void setSystemClipboard(Entity entity)
    {
        // A null entity leaves both clipboards unchanged.
        if (entity != null)
        {
            // put the entity as a line to taClipboard
            StringSelection taSelection = new StringSelection(entity.toLine());
            // The TA clipboard gets the full line and the system clipboard gets only the name. If
            // the system clipboard fails, the TA clipboard has already been set.
            taClipboard.setContents(taSelection, null);

            // set name of the entity to system clipboard
            StringSelection systemSelection = new StringSelection(entity.getName());
            try
            {
                ClipboardUtils.setContents(systemSelection, null);
            }
            catch(Exception ex)
            {
                logger.error("setSystemClipboard", ex);
            }
        }
    }

    /**
     * clear data in the system clipboard
     */
    protected static void clearSystemClipboard()
    {
        try {
            // Contents with no flavors replace what was there, so nothing can be read back. An
            // IllegalStateException is ignored.
            ClipboardUtils.setContents(new Transferable() {
                @Override
                public DataFlavor[] getTransferDataFlavors() {
                    return new DataFlavor[] {};
                }

                @Override
                public boolean isDataFlavorSupported(DataFlavor flavor) {
                    return false;
                }

                @Override
                public Object getTransferData(DataFlavor flavor)
                        throws UnsupportedFlavorException {
                    throw new UnsupportedFlavorException(flavor);
                }
            }, null);
        } catch (IllegalStateException e) { /*Do nothing*/ }
    }

    /**
     * clear data in the TestAutomation clipboard
     */
    protected static void clearTAClipboard()
    {
        try {
            // Same empty contents as above, applied to the shared TA clipboard.
            taClipboard.setContents(new Transferable() {
                @Override
                public DataFlavor[] getTransferDataFlavors() {
                    return new DataFlavor[] {};
                }

                @Override
                public boolean isDataFlavorSupported(DataFlavor flavor) {
                    return false;
                }

                @Override
                public Object getTransferData(DataFlavor flavor)
                        throws UnsupportedFlavorException {
                    throw new UnsupportedFlavorException(flavor);
                }
            }, null);
        } catch (IllegalStateException e) { /*Do nothing*/ }
    }

    /**
     * Clears the clipboard state, the system clipboard and the TestAutomation clipboard
     */
    public static void clearClipboard()
    {
        // The static state is reset before both clipboards are cleared.
        UIAction.clipboardAction = null;
        UIAction.clipboardEntity = null;
        clearSystemClipboard();
        clearTAClipboard();
    }

    /**
     * Set flag mark if using any action
     */
    public static void setFlagInProgress(boolean flag)
    {
        UIAction.bActionInProgress = flag;
    }

    /**
     * Check action in progress
     *
     * @return
     */
    public static boolean isInProgress()
    {
        return UIAction.bActionInProgress;
    }

    /**
     * Check if the user is in "Admin" group
     *
     * @param user
     * @return True if the user is in "Admin" group, else false.
     */
    public boolean isAdminGroup(User user)
    {
        if (user != null)
        {
            return user.isAdmin();
        }
        return false;
    }

    /**
     * Set selected index
     */
    public void setSelectedIndex(int index)
    {
        this.selectedIndex = index;
    }

    /**
     * Check the edition license for the given action class
     */
    public boolean checkEditionsLicense(Class<?> clazz)
    {
        return AppContext.getContext().performActionLicense(clazz);
    }

    protected Logger getLogger()
    {
        return com.dralevel.ta.logging.LoggerUtils.getLogger(this.getClass().getName());
    }

    protected void closeAllDialogs()
    {
        AppContext.getContext().getUIController().closeAllDialogs();
    }


    protected boolean checkDeletedEntity(Entity entity)
    {
        EntityValidator entityValidator = ServiceReference
                .instance().get(EntityValidator.class);

        return entityValidator.checkDeletedEntity(entity);
    }
    /**
     * check repository available
     * @return
     */
    protected boolean handleIfRepositoryUnavailable()
    {
        // With no entity the repository counts as available.
        if (entity != null)
        {
            ResponseBase response = checkRepositoryAvailable(entity.getServer());

            // Every failure is reported to the user and returns false.
            if (!response.isSuccess())
            {
                Server server = entity.getServer();

                Diagnostics.errUser(response.getErrorMessage());

                String msg = String.format(
                        Resource.getString("MSG_WS_ERR_NOT_EXIST_IN_SERVER"), server.getName());

                // Only the "not exist in server" message, formatted just as in
                // checkRepositoryAvailable, triggers disconnect handling. The comparison ignores
                // case.
                if (msg.equalsIgnoreCase(response.getErrorMessage()))
                {
                    IDisconnectingRepositoryService service = ServiceReference
                            .instance().get(IDisconnectingRepositoryService.class);
                    service.handleDisconnectingRepository(server, false, false);
                }
                return false;
            }
        }
        return true;
    }

    /**
     * check repository version on version info
     *
     * @return
     */
    protected boolean checkRepoVersion()
    {
        boolean isOk = isSupportRepoVersion();
        if (!isOk)
        {
            // The format has no arguments, so the resource text is used as it stands.
            String msg = String.format(Resource.getString("MSG_WS_ERR_NOT_SUPPORT_VERSION_SERVER"));
            Diagnostics.errUser(msg);
        }

        return isOk;

    }

    /**
     * Check whether the repository version of the entity's server is supported
     *
     * @return true if supported or if the check fails
     */
    protected boolean isSupportRepoVersion()
    {
        // Defaults to true, so an exception during the check counts as supported. entity must not
        // be null here.
        boolean isOk = true;
        VersionInfoService versionService = ServiceReference.instance().get(
                VersionInfoService.class);
        Server server = entity.getServer();
        try
        {
            isOk = versionService.checkSupportVersion(server);
        }
        catch (Exception ex)
        {
            logger.error("isSupportRepoVersion", ex);
        }

        return isOk;
    }

    /**
     * check the expected server is existed and ready
     * @param server
     * @return
     */
    protected ResponseBase checkRepositoryAvailable(Server server)
    {
        ResponseBase response = new ResponseBase();
        RepositoryService rsServ = ServiceReference.instance()
                .get(RepositoryService.class);

        // Connection is checked first, and repository existence only after it succeeds. Each
        // failure returns at once with its own message.
        boolean isConnected = rsServ.connect(server.getHostName(), server.getPort());

        if (!isConnected)
        {
            response.setErrorMessage(String.format(TAMessengerConst.MSG_ERR_CANNOT_CONNECT_TO_MACHINE,
                    server.getHostName(), server.getPort()));
            response.setSuccess(false);
            return response;
        }

        final String serverName = server.getName();
        boolean isExistRepository = rsServ.checkRepoExistence(serverName, "javadb");
        if (!isExistRepository)
        {
            response.setSuccess(false);
            response.setErrorMessage(String.format(
                    Resource.getString("MSG_WS_ERR_NOT_EXIST_IN_SERVER"), serverName));
            return response;
        }

        response.setSuccess(true);

        return response;
    }

}
