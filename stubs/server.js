// Backend stand-in for the app (not the real backend): node stubs/server.js [port], port 8386 by
// default, as the app's api_host string names. It answers the app's six calls from data.json: the
// home tab list (by cids) and the hot list, paged, code 10006 past the last page; the banners and
// promote entries; the activity list; and login by SMS code. There is no SMS service: the code
// made for a number is printed on this console. Every image is product.png.
const http = require('http');
const fs = require('fs');
const path = require('path');

const data = JSON.parse(fs.readFileSync(path.join(__dirname, 'data.json'), 'utf8'));
const image = fs.readFileSync(path.join(__dirname, 'product.png'));
const PAGE_SIZE = 20;
const SUCCESS = 200;
const codes = new Map();
const users = new Map();

data.products.forEach((product, i) => {
  product.id = String(i + 1);
  product.image = '/img/product' + product.id + '.png';
});

function paged(items, params, field) {
  const page = Math.max(parseInt(params.get('page'), 10) || 1, 1);
  if (page > 1 && (page - 1) * PAGE_SIZE >= items.length) return { code: 10006, msg: '没有更多数据了' };
  const list = items.slice((page - 1) * PAGE_SIZE, page * PAGE_SIZE).map(({ id, name, image }) => ({ id, name, image }));
  return { code: SUCCESS, [field]: list };
}

const routes = {
  '/home/tab_list': (params) => paged(data.products.filter((p) => p.cid === params.get('cids')), params, 'list'),
  '/home/hot_list': (params) => paged([...data.products].sort((a, b) => b.hot - a.hot), params, 'data'),
  '/home/banner': () => ({ code: SUCCESS, list: [data.banners, data.promotes] }),
  '/home/activity_list': () => ({ code: SUCCESS, data: data.activities }),
  '/login/send_verify': (params) => {
    const mobile = params.get('mobile') || '';
    if (!/^1\d{10}$/.test(mobile)) return { code: 400, msg: '手机号格式不正确' };
    const code = String(Math.floor(Math.random() * 1000000)).padStart(6, '0');
    codes.set(mobile, code);
    console.log('SMS ' + mobile + ' ' + code);
    return { code: SUCCESS, msg: '验证码已发送' };
  },
  '/login/login': (params) => {
    const mobile = params.get('mobile');
    if (!codes.has(mobile) || codes.get(mobile) !== params.get('code')) return { code: 401, msg: '验证码错误' };
    codes.delete(mobile);
    if (!users.has(mobile)) users.set(mobile, { id: String(users.size + 1), mobile, nickname: '用户' + mobile.slice(-4) });
    return { code: SUCCESS, data: users.get(mobile) };
  },
};

http.createServer((req, res) => {
  const url = new URL(req.url, 'http://' + req.headers.host);
  if (url.pathname.startsWith('/img/')) {
    res.writeHead(200, { 'Content-Type': 'image/png' });
    return res.end(image);
  }
  const route = routes[url.pathname];
  if (!route) {
    res.writeHead(404);
    return res.end();
  }
  let body = '';
  req.on('data', (chunk) => (body += chunk));
  req.on('end', () => {
    // Image paths in the answer become addresses on this server.
    const answer = JSON.stringify(route(new URLSearchParams(body))).split('"/img/').join('"' + url.origin + '/img/');
    res.writeHead(200, { 'Content-Type': 'application/json; charset=utf-8' });
    res.end(answer);
  });
}).listen(parseInt(process.argv[2], 10) || 8386, () => console.log('listening'));
