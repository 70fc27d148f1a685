package com.dralevel.ta.core.service.impl;

import com.dralevel.ta.core.service.ServiceFactoryTest;

/** Found by ServiceFactory through the naming convention (test fixture). */
public class NamedServiceImpl implements ServiceFactoryTest.NamedService {
}
