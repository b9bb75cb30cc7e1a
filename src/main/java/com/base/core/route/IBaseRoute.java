package com.base.core.route;

import com.jaldavia.core.service.IXService;

/**
 * A module service that the service container (SC) starts and hands out by its interface.
 */
public interface IBaseRoute extends IXService {
}
