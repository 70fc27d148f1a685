/*
 * Chooses a drawing service by the moment a screenshot was taken, looking the moment value up in a
 * fixed map of service classes and building a fresh instance on each call.
 */
package com.dralevel.ta.service.media.screenshot;

import com.dralevel.ta.logging.LoggerUtils;

import java.util.HashMap;
import java.util.Map;

public class ShapeServiceFactory {

    /**
     * The holder class delays creating INSTANCE until getInstance first runs, and class
     * initialization makes that creation happen once.
     */
    private static class ShapeServiceFactoryHolder {
        private static final ShapeServiceFactory INSTANCE = new ShapeServiceFactory();
    }

    public static ShapeServiceFactory getInstance() {
        return ShapeServiceFactoryHolder.INSTANCE;
    }

    private Map<Integer, Class<? extends ShapeService>> services;

    private ShapeServiceFactory() {
        initialize();
    }

    /**
     * Returns null, after logging, when the moment has no entry or when construction or initialize
     * fails.
     */
    public ShapeService getService(ResultScreenshot Screenshot) {
        ShapeService service = null;
        try {
            service = services.get(Screenshot.getMoment()).newInstance();
            service.initialize(Screenshot);
        } catch (Exception ex) {
            LoggerUtils.getLogger(getClass()).error("Caused by", ex);
        }
        return service;
    }

    private void initialize() {
        services = new HashMap<Integer, Class<? extends ShapeService>>();
        services.put(MomentEnum.BEFORE_MATCH_WINDOW.getValue(), RectangleService.class);
        services.put(MomentEnum.AFTER_MATCH_WINDOW.getValue(), RectangleService.class);
        services.put(MomentEnum.AFTER_MATCH_CONTROL.getValue(), RectangleService.class);
        // Clicks alone get a circle; every other mapped moment gets a rectangle.
        services.put(MomentEnum.BEFORE_CLICK.getValue(), CircleService.class);
        services.put(MomentEnum.BEFORE_TYPE.getValue(), RectangleService.class);
        services.put(MomentEnum.END_OF_ACTION.getValue(), RectangleService.class);
    }
}
